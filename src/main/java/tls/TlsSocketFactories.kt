/*
 * create builds an SSLContext for TLS 1.2 on top of the platform's default X509 trust manager. It
 * then wraps the context's socket factory so that every socket it returns has TLSv1.2 added to its
 * enabled protocols. The wrapped factory and the same trust manager are returned as a pair, since
 * OkHttp's sslSocketFactory takes both.
 */
package tls

import android.content.Context
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The socket factory and trust manager for OkHttp clients on Android before 7.1.1, where TLS 1.2
 * is supported but not switched on for new sockets: every socket made here has TLS 1.2 enabled,
 * and certificates are checked against the system's trusted ones.
 */
object TlsSocketFactories {

    fun create(context: Context): Pair<SSLSocketFactory, X509TrustManager> {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the platform offers no X509TrustManager, so
        // create fails before it builds a context.
        val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLSv1.2")
        // Passing null key managers means no client certificate is offered, and passing a null
        // SecureRandom uses the default source.
        sslContext.init(null, arrayOf(trustManager), null)
        return Pair(Tls12SocketFactory(sslContext.socketFactory), trustManager)
    }

    /**
     * Cipher suites and socket creation are delegated unchanged, and only the sockets that come
     * back are adjusted.
     */
    private class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

        override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

        override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
            enableTls12(delegate.createSocket(s, host, port, autoClose))

        override fun createSocket(host: String, port: Int): Socket =
            enableTls12(delegate.createSocket(host, port))

        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            enableTls12(delegate.createSocket(host, port, localHost, localPort))

        override fun createSocket(host: InetAddress, port: Int): Socket =
            enableTls12(delegate.createSocket(host, port))

        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            enableTls12(delegate.createSocket(address, port, localAddress, localPort))

        /**
         * Adds TLSv1.2 to the protocols already enabled instead of replacing them. For example, an
         * enabled list of [TLSv1, TLSv1.1] becomes [TLSv1, TLSv1.1, TLSv1.2], and the set drops
         * the duplicate if TLSv1.2 was already on. A socket that is not an SSLSocket, or that does
         * not support TLSv1.2, is returned unchanged.
         */
        private fun enableTls12(socket: Socket): Socket {
            if (socket is SSLSocket && socket.supportedProtocols.contains("TLSv1.2")) {
                socket.enabledProtocols = (socket.enabledProtocols.toSet() + "TLSv1.2").toTypedArray()
            }
            return socket
        }
    }
}
