/*
 * Builds the Retrofit client for the pulse validator endpoint and hands out its
 * PulseEventValidationRetrofitService. Gson, the logging interceptor and the service each come
 * from a SingletonService. The service's create reads the gson and httpInterceptor getters, which
 * ask their own providers, so building the service pulls in both. The class is internal, so only
 * code in the same module, such as NetworkDiModule, uses it.
 */
package com.oblera.pulse.android.unicorn.network.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblera.pulse.android.unicorn.di.SingletonProvider
import com.oblera.pulse.android.unicorn.di.SingletonService
import com.oblera.pulse.android.unicorn.network.di.factory.HttpInterceptorFactory
import com.oblera.pulse.android.unicorn.network.di.factory.OkHttpClientFactory
import com.oblera.pulse.android.unicorn.network.rest.retrofit.PulseEventValidationRetrofitService

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class RetrofitDiModule {
    companion object {
        /**
         * Base URL for every call; Retrofit requires it to end in a slash so that relative
         * endpoint paths resolve under it.
         */
        private const val PULSE_VALIDATOR_URL = "https://pulsevalidator.example/"
    }

    private val gson
        get() = gsonProvider.get()

    private val httpInterceptor
        get() = httpInterceptorProvider.get()

    internal val pulseEventValidationRetrofitService: PulseEventValidationRetrofitService
        get() = pulseEventValidationRetrofitServiceProvider.get()

    private val pulseEventValidationRetrofitServiceProvider: SingletonProvider<PulseEventValidationRetrofitService>
            = object : SingletonService<PulseEventValidationRetrofitService>() {
        override fun create(): PulseEventValidationRetrofitService {
            return Retrofit.Builder()
                .baseUrl(PULSE_VALIDATOR_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(OkHttpClientFactory.create(httpInterceptor))
                .build()
                .create(PulseEventValidationRetrofitService::class.java)
        }
    }

    private val gsonProvider: SingletonProvider<Gson>
            = object : SingletonService<Gson>() {
        // Default Gson settings, with no custom type adapters registered.
        override fun create(): Gson {
            return GsonBuilder()
                .create()
        }
    }

    private val httpInterceptorProvider: SingletonProvider<HttpLoggingInterceptor>
            = object : SingletonService<HttpLoggingInterceptor>() {
        override fun create(): HttpLoggingInterceptor {
            return HttpInterceptorFactory.createLoggingInterceptor()
        }
    }
}
