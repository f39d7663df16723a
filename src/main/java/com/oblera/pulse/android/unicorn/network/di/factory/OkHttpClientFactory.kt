/*
 * Builds an OkHttpClient with 30-second connect, read and write timeouts and the given logging
 * interceptor added as an application interceptor.
 */
package com.oblera.pulse.android.unicorn.network.di.factory

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OkHttpClientFactory {

    companion object {

        private const val TIMEOUT = 30L

        private fun getHttpClientBuilder(httpLoggingInterceptor: HttpLoggingInterceptor) =
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)

        /**
         * Each call builds a new client with its own connection pool and dispatcher, so callers
         * should keep and reuse the result.
         */
        fun create(httpLoggingInterceptor: HttpLoggingInterceptor) =
            getHttpClientBuilder(httpLoggingInterceptor).build()
    }
}
