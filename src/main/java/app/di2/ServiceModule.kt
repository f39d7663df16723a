/*
 * Turns the shared OkHttpClient and the configured service-bus base URL into a Retrofit builder,
 * then a built Retrofit, then two API proxies made from it. Every Retrofit binding carries the
 * ServiceBus name, so consumers must ask for that qualifier to get this chain.
 */
package app.di2

import api.PlayApiInterface
import app.config.EndpointConfig
import com.torlatra.app.api.v2.TvApiInterface
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit on the service bus (serviceBusUrl) and the TV API that runs on it. */
@Module
class ServiceModule {

    /** An unbuilt builder, so that AccountManager can rebuild it with a user-bound client. */
    @Provides
    @Named("ServiceBus")
    fun provideServiceBusRetrofitBuilder(endpointConfig: EndpointConfig, client: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .client(client)
            .baseUrl(endpointConfig.serviceBusUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())

    /**
     * Unscoped, so each injection builds a fresh Retrofit from a fresh builder supplied by the
     * binding above.
     */
    @Provides
    @Named("ServiceBus")
    fun provideServiceBusRetrofit(@Named("ServiceBus") builder: Retrofit.Builder): Retrofit = builder.build()

    /**
     * Both API interfaces share one base URL, Gson conversion and the RxJava 2 call adapter.
     */
    @Provides
    fun provideTvApiInterface(@Named("ServiceBus") retrofit: Retrofit): TvApiInterface =
        retrofit.create(TvApiInterface::class.java)

    /**
     * Like the TV API, a new proxy is created on every injection.
     */
    @Provides
    fun providePlayApiInterface(@Named("ServiceBus") retrofit: Retrofit): PlayApiInterface =
        retrofit.create(PlayApiInterface::class.java)
}
