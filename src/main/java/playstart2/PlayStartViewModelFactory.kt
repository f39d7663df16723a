/*
 * Lets the ViewModel provider build the listing view model from the repository, state store, ad
 * provider and analytics navigator injected once into this factory.
 */
package playstart2

import ads.placement.AdProviderWithDefaults
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.details.view.DetailsNavigator
import app.details.view.DetailsStateHolder
import com.torlatra.app.core.repository.ProgramListRepository
import javax.inject.Inject

class PlayStartViewModelFactory @Inject constructor(
    private val repository: ProgramListRepository,
    private val store: DetailsStateHolder,
    private val adProvider: AdProviderWithDefaults,
    private val analytics: DetailsNavigator,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val listingVM = PlayStartListingViewModel(repository, store, adProvider, analytics)

        // T is erased, so this cast is unchecked; callers must request PlayStartListingViewModel
        // or a supertype.
        @Suppress("UNCHECKED_CAST")
        return listingVM as T
    }
}
