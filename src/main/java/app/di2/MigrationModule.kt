/*
 * Assembles the startup and migration graph. The application-scoped StartupService, exposed as
 * StartupCoordinator, receives the MigrationService. That service is built from an
 * AccountMigration and a MigrationModules bundle, and both take the application-scoped
 * AccountManager, so all of them share one instance. provideStartupState exposes the coordinator's
 * completion stream as a plain Observable<Boolean>.
 */
package app.di2

import migration.AccountMigration
import android.content.Context
import channels.ChannelsRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AccountStorage
import com.torlatra.app.remind.RemindManager2
import dagger.Module
import dagger.Provides
import app.externalconfig.ExternalConfigSettings
import app.favorites2.FavoritesRepository
import io.reactivex.Observable
import javax.inject.Named
import migration.MigrationModules
import migration.MigrationService
import app.modules2.ModulesPreferences
import app.playprovider.PlayProviderRepository
import app.reminders3.ReminderRepository
import app.startup.StartupCoordinator
import com.torlatra.app.components.ApplicationScope
import app.broadcast.store.ChannelStore
import app.broadcast.store.PlayProviderStore
import app.analytics2.AnalyticsTracker
import app.startfeed4.UserRepository
import app.settings2.UserSettingsCache
import usersettings.UserSettingsRepository
import services.StartupService

@Module
class MigrationModule {
    /**
     * defer postpones observeStartupCompletion until subscription and calls it again for each
     * subscriber, so injecting the Observable does not touch the coordinator and late subscribers
     * get a freshly obtained stream.
     */
    @Provides
    fun provideStartupState(startupService: StartupCoordinator): Observable<Boolean> =
        Observable.defer { startupService.observeStartupCompletion() }

    @Provides
    @ApplicationScope
    fun provideStartupService(
        externalConfig: ExternalConfigSettings,
        favoritesManager: FavoritesRepository,
        remindManager: RemindManager2,
        migrationService: MigrationService,
        channelsRepository: ChannelsRepository,
        playProvidersRepository: PlayProviderRepository,
        userSettingsRepository: UserSettingsRepository,
        accountManager: AccountManager,
        remindersManager: ReminderRepository
    ): StartupCoordinator {
        // Application-scoped, so provideStartupState and every other injection of
        // StartupCoordinator reach this one StartupService.
        val result = StartupService(externalConfig,
                favoritesManager,
                remindManager,
                migrationService,
                channelsRepository,
                playProvidersRepository,
                userSettingsRepository,
                accountManager,
                remindersManager)
        return result
    }

    @Provides
    fun provideMigrationService(
        @Named("ApplicationContext") context: Context,
        migrationModules: MigrationModules,
        accountMigration: AccountMigration
    ): MigrationService {
        // Arguments go in constructor order context, accountMigration, migrationModules, which
        // differs from the parameter order above; keep that order when editing.
        val result = MigrationService(context,
                accountMigration,
                migrationModules)
        return result
    }

    @Provides
    fun provideMigrationModules(
        userRepository: UserRepository,
        channelDao: ChannelStore,
        providerDao: PlayProviderStore,
        modulesDatabase: ModulesPreferences,
        accountManager: AccountManager
    ): MigrationModules {
        // Unscoped, so each MigrationService gets its own MigrationModules, while the
        // AccountManager inside is the shared scoped one.
        val result = MigrationModules(userRepository,
                channelDao,
                providerDao,
                modulesDatabase,
                accountManager)
        return result
    }

    @Provides
    fun provideAccountMigration(
        @Named("ApplicationContext") context: Context,
        accountManager: AccountManager,
        accountStorage: AccountStorage,
        userSettingsDataCache: UserSettingsCache,
        modulesDatabase: ModulesPreferences,
        pulseAnalytics: AnalyticsTracker
    ): AccountMigration {
        // Also unscoped: a new AccountMigration is built per injection, with the same
        // ModulesPreferences dependency that MigrationModules receives.
        val result = AccountMigration(context,
                accountManager,
                accountStorage,
                userSettingsDataCache,
                modulesDatabase,
                pulseAnalytics)
        return result
    }
}
