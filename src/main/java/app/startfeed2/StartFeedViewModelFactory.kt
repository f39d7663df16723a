/*
 * Supplies the lifecycle library with the start feed view model by building a ModuleFeedViewModel
 * from nine injected dependencies. The factory holds these dependencies and passes them on
 * positionally each time a view model is requested.
 */
package app.startfeed2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed2.ModuleFeedViewModel
import app.externalconfig.ExternalConfigSettings
import app.favorites2.FavoritesRepository
import app.ads4.SectionPartnerImpressionTracker
import com.torlatra.app.account.AccountManager
import home.modules.ModuleAnalyticsTracker
import home.modules.ModuleOptions
import home.modules.ModuleRepository
import remoteconfig.ConfigSource
import ads.placement.KeywordAdProviderWithDefaults

/**
 * The constructor parameters match ModuleFeedViewModel's arguments position for position, so
 * reordering either side would hand dependencies to the wrong slots.
 */
class StartFeedViewModelFactory(
    private val startFeedRepository: ModuleRepository,
    private val externalConfig: ExternalConfigSettings,
    private val adDataProvider: KeywordAdProviderWithDefaults,
    private val navigator: ModuleOptions,
    private val analytics: ModuleAnalyticsTracker,
    private val accountManager: AccountManager,
    private val remoteConfigManger: ConfigSource,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val favoritesManager: FavoritesRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is never inspected; each call builds a new ModuleFeedViewModel over the same
     * shared dependency instances.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // T is erased at runtime, so the cast to T cannot be checked here and would otherwise
        // raise a compiler warning.
        @Suppress("UNCHECKED_CAST")
        return ModuleFeedViewModel(
            startFeedRepository,
            externalConfig,
            adDataProvider,
            navigator,
            analytics,
            accountManager,
            remoteConfigManger,
            impressionTracker,
            favoritesManager
        ) as T
    }
}
