/*
 * Wires account sign-in for Dagger. A dedicated OkHttpClient is built with a logging interceptor
 * and, on older Android versions, a separately created TLS socket factory. A ClientConfiguration
 * is picked by matching the configured server URL against the Environment values. Both feed the
 * application-scoped Client, which goes with storage, settings, analytics and config into the
 * application-scoped AccountManager. Dagger resolves this chain bottom-up, so a URL that matches
 * no Environment stops both Client and AccountManager from being built.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.client.ClientConfiguration
import com.oblera.account.webflows.client.Environment
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AccountStorage
import com.torlatra.app.components.ApplicationScope
import com.torlatra.app.api.v2.TvApiInterface
import dagger.Lazy
import dagger.Module
import dagger.Provides
import identity.IdentityConfiguration
import app.analytics2.AnalyticsTracker
import app.externalconfig.ExternalConfigSettings
import app.push2.DeviceRegistrar
import tls.TlsSocketFactories
import app.settings2.UserSettingsCache
import debug.DebugRepository
import javax.inject.Named
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import tracking.Analytics

@Module
class AccountModule {

    /**
     * This named client is shared by the Oblera Client and AccountManager, with 30 second read
     * and connect timeouts.
     */
    @Provides
    @Named("ObleraAccount")
    fun provideObleraHttpClient(
        application: Application
    ): OkHttpClient {
        // The provider is unscoped, so each injection point (here Client and AccountManager) gets
        // its own client built with identical settings.
        val builder = OkHttpClient.Builder()
        builder.readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor in the chain but writes nothing; raising the level is
        // the only change needed to log traffic.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
        // Older devices get an explicitly built socket factory and trust manager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            val tlsSocketFactory = TlsSocketFactories.create(application.applicationContext)
            // OkHttp's two-argument sslSocketFactory expects the socket factory first and its X509
            // trust manager second, so the pair's order must stay as is.
            builder.sslSocketFactory(tlsSocketFactory.first, tlsSocketFactory.second)
        }
        return builder.build()
    }

    @Provides
    fun provideApiRepository(
        tvApiInterface: TvApiInterface
    ): DeviceRegistrar {
        val result = DeviceRegistrar(tvApiInterface)
        return result
    }

    @Provides
    fun provideClientConfiguration(
        identityConfiguration: IdentityConfiguration
    ): ClientConfiguration {
        // dropLast removes exactly one character whatever it is, so a server URL of n characters
        // matches an Environment whose URL string equals its first n - 1 characters; values are
        // tried in declaration order and the first match wins.
        for (environment in Environment.values()) {
            // The configured URL is compared without its last character
            if (environment.url.toString() == identityConfiguration.serverUrl().dropLast(1)) {
                val result = ClientConfiguration(environment, identityConfiguration.clientId(), identityConfiguration.redirectUri())
                return result
            }
        }
        // With no match the provision throws, so injecting ClientConfiguration, Client or
        // AccountManager fails at that point.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    @Provides
    @ApplicationScope
    fun provideObleraClient(
        application: Application,
        clientConfiguration: ClientConfiguration,
        @Named("ObleraAccount") okHttpClient: OkHttpClient
    ): Client {
        // Application-scoped, so there is one Client per component, and AccountManager receives
        // this same instance.
        val result = Client(application.applicationContext,
                clientConfiguration,
                okHttpClient)
        return result
    }

    @Provides
    fun provideAccountStorage(
        @Named("ApplicationContext") context: Context,
        gson: Gson
    ): AccountStorage {
        // Unscoped: every injection creates another AccountStorage over the same context and Gson.
        val result = AccountStorage(context,
                gson)
        return result
    }

    @Provides
    @ApplicationScope
    fun provideAccount(
        @Named("ApplicationContext") context: Context,
        tvApiInterface: TvApiInterface,
        @Named("ObleraAccount") okHttpClient: OkHttpClient,
        @Named("ServiceBus") retrofitBuilder: Retrofit.Builder,
        accountStorage: AccountStorage,
        userSettingsDataCache: UserSettingsCache,
        analytics: Lazy<Analytics>,
        pulseAnalytics: AnalyticsTracker,
        obleraAccountClient: Client,
        externalConfig: ExternalConfigSettings,
        debugRepository: DebugRepository
    ): AccountManager {
        // Analytics stays wrapped in Lazy, so it is created only when AccountManager first calls
        // get(); the ServiceBus Retrofit.Builder is passed unbuilt.
        val result = AccountManager(tvApiInterface,
                okHttpClient,
                retrofitBuilder,
                accountStorage,
                userSettingsDataCache,
                analytics,
                pulseAnalytics,
                obleraAccountClient,
                externalConfig,
                debugRepository)
        return result
    }
}
