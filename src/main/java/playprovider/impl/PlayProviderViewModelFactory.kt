/*
 * Supplies the details screen's PlayProviderViewModel to a ViewModelProvider. It builds the view
 * model from the listing repository, the details state holder, the analytics and the details
 * content. The provider calls create only when it has no cached instance for its key, so a
 * recreated screen normally keeps its first view model.
 */
package playprovider.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.details.model.DetailsContent
import app.details.model.DetailsStateHolder
import playprovider.PlayProviderAnalytics
import com.torlatra.app.core.repository.ProgramListingRepository
import javax.inject.Inject

/**
 * All four dependencies are injected once and shared by every view model this factory creates.
 */
class PlayProviderViewModelFactory @Inject constructor(
    private val repository: ProgramListingRepository,
    private val store: DetailsStateHolder,
    private val analytics: PlayProviderAnalytics,
    private val arguments: DetailsContent
): ViewModelProvider.Factory {
    /**
     * Always returns a PlayProviderViewModel whatever modelClass is asked for; the unchecked cast
     * fails at the call site if another type is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PlayProviderViewModel(repository, store, analytics, arguments) as T
    }
}
