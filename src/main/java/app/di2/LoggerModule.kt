/*
 * Creates a Retrofit on the logger URL, with RxJava2 adapters and plain Gson, and the
 * TvApiLoggerInterface proxy that Retrofit generates from it. It shares the app's OkHttpClient, so
 * the same interceptors apply to log calls.
 */
package app.di2

import com.torlatra.app.App
import com.torlatra.app.api.v2.TvApiLoggerInterface
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit on the logger endpoint (loggerUrl) and the logging API that runs on it. */
@Module
class LoggerModule {

    @Provides
    @Named("Logger")
    fun provideLoggerRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(App.configValue.api.loggerUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * The Named qualifier picks the logger Retrofit out of the several in the graph.
     */
    @Provides
    fun provideTvApiLogger(@Named("Logger") retrofit: Retrofit): TvApiLoggerInterface =
        retrofit.create(TvApiLoggerInterface::class.java)
}
