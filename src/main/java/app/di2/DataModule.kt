/*
 * Builds the settings stack. ShowService wraps the API interface and account manager,
 * NetworkSettingsSource wraps that service, DiskSettingsSource uses the application context, and
 * SettingsRepository joins these sources with the in-memory cache and the account manager. Only
 * the cache is scoped, so each request for SettingsRepository or SettingsProvider gets a new
 * network source and a new ShowService.
 */
package app.di2

import android.content.Context
import app.settings2.DiskSettingsSource
import app.settings2.MemorySettingsCache
import app.settings2.NetworkSettingsSource
import app.settings2.SettingsRepository
import app.settings2.UserSettingsCache
import app.show.ShowService
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.components.ApplicationScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import settings.SettingsProvider

@Module
internal class DataModule {

    /** One MemorySettingsCache for the app, shared by the account manager and the settings repository. */
    @Provides
    @ApplicationScope
    fun provideDataCache(): UserSettingsCache {
        return MemorySettingsCache()
    }

    @Provides
    fun provideDiskCache(
        @Named("ApplicationContext") context: Context
    ): DiskSettingsSource {
        // Dagger matches only a Context bound under the name ApplicationContext here; an
        // unqualified Context binding does not satisfy this parameter.
        return DiskSettingsSource(context)
    }

    @Provides
    fun provideNetworkCache(service: ShowService): NetworkSettingsSource {
        // Unscoped, so each call builds a new NetworkSettingsSource around a new ShowService.
        return NetworkSettingsSource(service)
    }

    /** The user's settings as the details screen takes them: the network source. */
    @Provides
    fun provideSettingsProvider(network: NetworkSettingsSource): SettingsProvider = network

    @Provides
    fun provideShowService(tvApiInterface: TvApiInterface, accountManager: AccountManager): ShowService {
        return ShowService(tvApiInterface, accountManager)
    }

    /**
     * Consumers receive the concrete SettingsRepository.
     */
    @Provides
    fun provideCacheRepository(
        network: NetworkSettingsSource,
        disk: DiskSettingsSource,
        dataCache: UserSettingsCache,
        manager: AccountManager
    ): SettingsRepository {
        // The network and disk sources passed here are new for each repository, while dataCache is
        // the single scoped cache.
        return SettingsRepository(network, disk, dataCache, manager)
    }
}
