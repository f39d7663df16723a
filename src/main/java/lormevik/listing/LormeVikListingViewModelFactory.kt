package lormevik.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.core.repository.ProgramListRepository
import lormevik.listing.contract.AnalyticsTracker
import lormevik.listing.contract.LormeVikStore
import javax.inject.Inject

/**
 * Every create call returns a new LormeVikListingViewModel sharing the injected store,
 * repository and tracker.
 */
class LormeVikListingViewModelFactory @Inject constructor(
    private val programListRepository: ProgramListRepository,
    private val store: LormeVikStore,
    private val analytics: AnalyticsTracker
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked; whatever modelClass is asked for, the result is always a
     * LormeVikListingViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LormeVikListingViewModel(
            programListRepository = programListRepository,
            store = store,
            analytics = analytics
        ) as T
    }
}
