/*
 * Tells Dagger how to build the external config chain: the Retrofit API, the network layer, the
 * repository over the cache, the settings object and the startup service. Only the settings and
 * the cache are application-scoped. The network and repository providers build a new instance for
 * each injection, but every repository shares the one cache, so a config fetched through any of
 * them is seen by all.
 */
package app.externalconfig

import app.config.EndpointConfig
import app.startup.ExternalConfigService
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.components.ApplicationScope
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ExternalConfigModule {
    @Provides
    @ApplicationScope
    fun provideExternalConfigSettings(
        repository: ExternalConfigRepository
    ): ExternalConfigSettings = ExternalConfigSettings(repository)

    /** One cache for the app, so every reader sees the config that the startup fetched. */
    @Provides
    @ApplicationScope
    fun provideExternalConfigCache() = ExternalConfigCache()

    @Provides
    fun provideExternalConfigNetwork(
        apiConfiguration: EndpointConfig,
        @Named("ServiceBus") retrofit: Retrofit
    ): ExternalConfigNetwork {
        // Retrofit implements the interface at runtime. The leading slash in the GET path makes
        // the request resolve from the root of the ServiceBus base URL.
        val externalConfigApi: ExternalConfigApi = retrofit.create(ExternalConfigApi::class.java)
        return ExternalConfigNetwork(
            api = externalConfigApi,
            configuration = apiConfiguration
        )
    }

    @Provides
    fun provideExternalConfigRepository(
        cache: ExternalConfigCache,
        network: ExternalConfigNetwork
    ): ExternalConfigRepository = ExternalConfigRepository(
        cache = cache,
        network = network
    )

    @Provides
    fun provideStartupController(
        tvApiInterface: TvApiInterface,
        startupObservable: Observable<Boolean>
    ): ExternalConfigService = ExternalConfigService(
        tvApiInterface = tvApiInterface,
        disposableObservable = startupObservable
    )
}
