/*
 * Wires the privacy feature for Dagger. A "Privacy"-named OkHttpClient with 30-second timeouts
 * feeds a named Retrofit.Builder pointing at the permissions base URL, and that builder yields the
 * PrivacyApi. PrivacyService receives that API, the builder and an account client, and
 * PrivacyRepository wraps the service together with the account manager.
 */
package app.privacy

import android.app.Application
import android.os.Build

import com.oblera.account.webflows.client.Client
import com.torlatra.app.account.AccountManager
import com.torlatra.app.repository.privacy.PrivacyRepository
import com.torlatra.app.repository.privacy.PrivacyContract

import dagger.Module
import dagger.Provides

import app.config.PermissionsConfiguration

import java.util.concurrent.TimeUnit

import javax.inject.Named

import api.PrivacyApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tls.TlsSocketFactories

@Module
class PrivacyModule {

    @Provides
    fun providePrivacyRepository(
        privacyService: PrivacyService,
        accountManager: AccountManager
    ): PrivacyContract.Repository {
        return PrivacyRepository(privacyService, accountManager)
    }

    @Provides
    fun providePrivacyApi(
        @Named("Privacy") retrofitBuilder: Retrofit.Builder
    ): PrivacyApi {
        // Each call builds a Retrofit instance from the shared named builder.
        return retrofitBuilder.build().create(PrivacyApi::class.java)
    }

    @Provides
    @Named("Privacy")
    fun providePrivacyOkHttpClient(application: Application): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor in the chain but logs nothing.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        builder.addInterceptor(httpLoggingInterceptor)

        // Below API 25 a custom socket factory and trust manager are installed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // The factory returns a pair of socket factory and trust manager, and both are passed
            // together to the builder.
            TlsSocketFactories
                .create(application.applicationContext)
                .let { pair -> builder.sslSocketFactory(pair.first, pair.second) }
        }

        return builder.build()
    }

    @Provides
    @Named("Privacy")
    fun providePrivacyRetrofitBuilder(
        @Named("Privacy") okHttpClient: OkHttpClient,
        permissionsConfiguration: PermissionsConfiguration
    ): Retrofit.Builder {
        // The builder is returned unbuilt so callers can swap the client per user. Because it is
        // mutable, calling client() changes it for later builds too.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(permissionsConfiguration.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
    }

    @Provides
    fun providePrivacyService(
        privacyApi: PrivacyApi,
        mOkHttpClient: OkHttpClient,
        @Named("Privacy") mRetrofitBuilder: Retrofit.Builder,
        obleraAccountClient: Client
    ): PrivacyService {
        return PrivacyService(privacyApi, mOkHttpClient, mRetrofitBuilder, obleraAccountClient)
    }
}
