/*
 * Builds the same pair as TlsSocketFactories.create, but returns the context's socket factory
 * directly, without adding TLSv1.2 to each socket's enabled protocols.
 */
package tls

import android.content.Context
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** A TLS 1.2 socket factory with the platform's trust manager, for HTTP clients on older Android versions. */
object TlsSocketFactoryProvider {

    fun create(context: Context): Pair<SSLSocketFactory, X509TrustManager> {
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
        val manager = trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLSv1.2")
        sslContext.init(null, arrayOf(manager), null)
        // Sockets from this factory keep whatever protocols the context enables by default.
        return sslContext.socketFactory to manager
    }
}
