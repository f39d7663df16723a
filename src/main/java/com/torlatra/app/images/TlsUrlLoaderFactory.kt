/*
 * Wraps Glide's OkHttp URL loader factory so that every loader it builds shares one client.
 */
package com.torlatra.app.images

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/** Loads image URLs over OkHttp with the given TLS socket factory and trust manager. */
class TlsUrlLoaderFactory(factory: SSLSocketFactory, manager: X509TrustManager) :
    ModelLoaderFactory<GlideUrl, InputStream> {

    /**
     * The client is built once per factory with the given socket factory and trust manager. build
     * and teardown just forward to this wrapped factory.
     */
    private val delegate = OkHttpUrlLoader.Factory(
        OkHttpClient.Builder().sslSocketFactory(factory, manager).build()
    )

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
        delegate.build(multiFactory)

    override fun teardown() = delegate.teardown()
}
