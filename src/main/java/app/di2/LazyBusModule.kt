package app.di2

import com.torlatra.app.App
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit on the lazy bus (lazyBusUrl), which the feature modules create their APIs from. */
@Module
class LazyBusModule {

    @Provides
    @Named("LazyBus")
    fun provideLazyBusRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(App.configValue.api.lazyBusUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
