/*
 * Assembles the app's OkHttp client. The builder adds a user-agent interceptor and then the
 * unauthorized interceptor, and the built client is kept once per component.
 */
package app.di2

import android.app.Application
import app.deps.AppDependencies
import app.network.interceptors.UserAgentInterceptor
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.UnauthorizedInterceptor
import com.torlatra.app.components.ApplicationScope
import dagger.Lazy
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/** The one OkHttp client that every Retrofit of the app is built on. */
@Module
class HttpClientModule {

    /**
     * Dagger's Lazy defers creating the AccountManager until the interceptor first calls get().
     */
    @Provides
    fun provideAccountInterceptor(lazyAccount: Lazy<AccountManager>): UnauthorizedInterceptor =
        UnauthorizedInterceptor(lazyAccount)

    /**
     * Application interceptors run in the order they are added, so the user agent is already set
     * when the request reaches the unauthorized interceptor.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        application: Application,
        appDependencies: AppDependencies,
        interceptor: UnauthorizedInterceptor,
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor(appDependencies.appVersionName))
        .addInterceptor(interceptor)

    @Provides
    @ApplicationScope
    fun provideOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()
}
