/*
 * Binds the repository interfaces to implementations. Each is built over a network type from
 * app.api, and four of them also take the ReminderManager. Only NotificationCache is scoped. Every
 * other binding is rebuilt on each injection, so every NotificationsRepository gets the same cache
 * object.
 */
package app.di2

import app.api.AccessKeyService
import app.api.NotificationsNetwork
import app.api.PlayProviderCarouselRepository
import app.api.ProgramListingApi
import app.api.SearchNetwork
import app.api.SportNetwork
import app.reminder.ReminderManager
import com.torlatra.app.core.repository.AccountRepository
import com.torlatra.app.core.repository.AccountRepositoryImpl
import com.torlatra.app.core.repository.CarouselRepository
import com.torlatra.app.core.repository.CarouselRepositoryImpl
import com.torlatra.app.core.repository.FullPlayProviderRepositoryImpl
import com.torlatra.app.core.repository.NotificationCache
import com.torlatra.app.core.repository.NotificationCacheImpl
import com.torlatra.app.core.repository.NotificationsRepository
import com.torlatra.app.core.repository.NotificationsRepositoryImpl
import com.torlatra.app.core.repository.PlayProviderRepository
import com.torlatra.app.core.repository.ProgramListRepository
import com.torlatra.app.core.repository.ProgramListRepositoryImpl
import com.torlatra.app.core.repository.ProgramListingRepository
import com.torlatra.app.core.repository.ProgramListingRepositoryImpl
import com.torlatra.app.core.repository.SearchRepository
import com.torlatra.app.core.repository.SearchRepositoryImpl
import com.torlatra.app.core.repository.SportListingRepository
import com.torlatra.app.core.repository.SportRepositoryImpl
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository
import com.torlatra.app.components.ApplicationScope
import dagger.Module
import dagger.Provides

@Module
internal class RepositoryModule {

    @Provides
    fun provideRepositoryA(network: app.api.PlayProviderRepository): PlayProviderRepository {
        // The parameter is the network type app.api.PlayProviderRepository, written in full
        // because the returned core interface has the same simple name.
        return FullPlayProviderRepositoryImpl(network)
    }

    @Provides
    fun provideNewsletterRepository(newsletterNetwork: AccessKeyService): AccountRepository {
        // The AccessKeyService is passed as newsletterNetwork; the binding is found by its
        // AccountRepository return type.
        return AccountRepositoryImpl(newsletterNetwork)
    }

    /**
     * DataModule has a method with the same name. Dagger keys bindings by return type, so the two
     * do not clash. One NotificationCacheImpl serves the app.
     */
    @Provides
    @ApplicationScope
    fun provideCacheRepository(): NotificationCache {
        return NotificationCacheImpl()
    }

    @Provides
    fun provideRepositoryD(network: NotificationsNetwork, cache: NotificationCache): NotificationsRepository {
        // Dagger supplies the scoped NotificationCache, so each new repository gets the same cache
        // instance.
        return NotificationsRepositoryImpl(network, cache)
    }

    @Provides
    fun provideRepositoryE(network: app.api.ProgramListRepository, userPrefs: ReminderManager): ProgramListRepository {
        // The network parameter is app.api.ProgramListRepository; the simple name alone would mean
        // the imported interface returned here.
        return ProgramListRepositoryImpl(network, userPrefs)
    }

    @Provides
    fun provideProgramRepository(programListingNetwor: ProgramListingApi, userPrefs: ReminderManager): ProgramListingRepository {
        return ProgramListingRepositoryImpl(programListingNetwor, userPrefs)
    }

    @Provides
    fun provideRepositoryG(network: SearchNetwork, userPrefs: ReminderManager, debugSettingsRepository: DebugSettingsRepository): SearchRepository {
        // SearchRepositoryImpl takes its arguments as network, debug settings, reminders, which is
        // not the order of this method's parameters.
        return SearchRepositoryImpl(network, debugSettingsRepository, userPrefs)
    }

    @Provides
    fun provideSportRepository(sportListingNetwork: SportNetwork): SportListingRepository {
        return SportRepositoryImpl(sportListingNetwork)
    }

    @Provides
    fun provideRepositoryI(network: PlayProviderCarouselRepository, userPrefs: ReminderManager): CarouselRepository {
        // The network side is the PlayProviderCarouselRepository type from app.api, not a
        // CarouselRepository.
        return CarouselRepositoryImpl(network, userPrefs)
    }
}
