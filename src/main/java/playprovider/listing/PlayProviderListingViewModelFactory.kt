/*
 * Builds PlayProviderListingViewModel instances for a ViewModelProvider from the injected
 * program-list repository, store and tracker. Every instance gets the same store object, and each
 * subscribes to states() in init. So two listing view models from one factory see each other's
 * store updates.
 */
package playprovider.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.core.repository.ProgramListRepository
import playprovider.listing.contract.AnalyticsTracker
import playprovider.listing.contract.PlayProviderStore
import javax.inject.Inject

/**
 * Every create call returns a new PlayProviderListingViewModel sharing the injected store,
 * repository and tracker.
 */
class PlayProviderListingViewModelFactory @Inject constructor(
    private val programListRepository: ProgramListRepository,
    private val store: PlayProviderStore,
    private val analytics: AnalyticsTracker
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked; whatever modelClass is asked for, the result is always a
     * PlayProviderListingViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Named arguments tie each field to its constructor parameter, so reordering the
        // constructor cannot mix up the repository and the store.
        return PlayProviderListingViewModel(
            programListRepository = programListRepository,
            store = store,
            analytics = analytics
        ) as T
    }
}
