package com.torlatra.app.images

import T2.g_2
import T2.h_2
import android.content.Context
import android.os.Build
import java.io.InputStream
import p3.a_2
import tls.TlsSocketFactoryProvider

class TvImageConfiguration : a_2 {
    override fun a(context: Context, glide: g_2) {
        // Older Android versions load images through a socket factory with a custom trust setup
        if (Build.VERSION.SDK_INT < 25) {
            // Only below API 25 is the image loader given a socket factory and trust manager from
            // TlsSocketFactoryProvider. Newer versions keep the default loader.
            val (factory, manager) = TlsSocketFactoryProvider.create(context)
            glide.u(e3.d_2::class.java, InputStream::class.java, TlsUrlLoaderFactory(factory, manager))
        }
    }

    override fun b(context: Context, builder: h_2) {
        // PREFER_ARGB_8888 asks for full colour depth on decoded images.
        builder.b(Y2.a_2.PREFER_ARGB_8888)
    }
}
