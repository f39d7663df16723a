/*
 * Builds an OkHttp logging interceptor at BODY level, so the headers and bodies of requests and
 * responses are logged.
 */
package com.oblera.pulse.android.unicorn.network.di.factory

import okhttp3.logging.HttpLoggingInterceptor

internal class HttpInterceptorFactory {

    companion object {
        fun createLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().apply {
                this.level = HttpLoggingInterceptor.Level.BODY
            }
        }
    }
}
