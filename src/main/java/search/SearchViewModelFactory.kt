/*
 * Builds the search screen's view model for the androidx ViewModelProvider, taking its four
 * dependencies by injection and passing them to each instance it creates.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.core.repository.SearchRepository
import search.contract.Analytics
import tracking.Analytics as AppAnalytics
import app.api.search.LazySearchService
import javax.inject.Inject

class SearchViewModelFactory @Inject constructor(
    private val searchRepository: SearchRepository,
    private val analytics: Analytics,
    private val tvnuAnalytics: AppAnalytics,
    private val lazySearchService: LazySearchService,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: a SearchResultViewModel is always built and cast to T, and
        // the suppression above hides that unchecked cast.
        return SearchResultViewModel(
            searchRepository,
            analytics,
            tvnuAnalytics,
            lazySearchService,
        ) as T
    }
}
