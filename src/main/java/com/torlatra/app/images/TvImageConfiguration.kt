/*
 * Sets up Glide for the whole app. On devices below API 25 it sends all URL loads through a loader
 * built from TlsSocketFactoryProvider's factory and manager, and every request decodes to
 * ARGB_8888 by default.
 */
package com.torlatra.app.images

import android.content.Context
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import tls.TlsSocketFactoryProvider

class TvImageConfiguration : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Older Android versions load images through a socket factory with a custom trust setup
        if (Build.VERSION.SDK_INT < 25) {
            val (factory, manager) = TlsSocketFactoryProvider.create(context)
            // `replace` drops the existing GlideUrl-to-InputStream loaders, so every URL image
            // load on these devices uses this factory.
            registry.replace(GlideUrl::class.java, InputStream::class.java, TlsUrlLoaderFactory(factory, manager))
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1920×1080 bitmap needs about 8.3 MB.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
    }
}
