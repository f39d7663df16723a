/*
 * Builds a FilterSportsViewModel from the repository and analytics tracker and returns it for
 * whatever modelClass is requested.
 */
package filtersports

import home.modules.ModuleAnalyticsTracker as Analytics
import sport.SportListingFiltersRepository as FilterRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val repository: FilterRepository,
    private val analytics: Analytics
) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return FilterSportsViewModel(repository, analytics) as T
    }
}
