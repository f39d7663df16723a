/*
 * Passes a fixed set of ten dependencies to SportEventViewModel whenever a ViewModelProvider asks
 * this factory for a view model. The store is typed as the StateStore interface, which
 * SportEventStore implements, so any store keeping that contract can be passed in. The factory
 * holds nothing beyond these references. Creating a view model neither reads nor changes them.
 */
package app.sport.details

import ads.placement.AdSearch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads4.SectionPartnerImpressionTracker
import app.favorites2.FavoritesRepository
import app.programs.ProgramRepository
import app.reminders3.RemindManager
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.repository.SportListingRepository
import remoteconfig.ConfigSource
import sport.details.presentation.SportEventViewModel
import store.Analytics
import store.StateStore

class SportEventViewModelFactory(
    private val store: StateStore,
    private val repository: ProgramRepository,
    private val analytics: Analytics,
    private val remindersManager: RemindManager,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val adProvider: AdSearch,
    private val favoritesManager: FavoritesRepository,
    private val accountManager: AccountManager,
    private val remoteConfigRepository: ConfigSource,
    private val sportRepository: SportListingRepository
) : ViewModelProvider.Factory {

    /**
     * Whatever class is requested, this always builds a SportEventViewModel. The unchecked cast
     * fails once the caller uses the result as some other ViewModel type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call creates a new view model, but they all share the one store and repositories
        // passed to this factory.
        return SportEventViewModel(
            store = store,
            repository = repository,
            analytics = analytics,
            remindersManager = remindersManager,
            impressionTracker = impressionTracker,
            adProvider = adProvider,
            favoritesManager = favoritesManager,
            accountManager = accountManager,
            remoteConfigRepository = remoteConfigRepository,
            sportRepository = sportRepository
        ) as T
    }
}
