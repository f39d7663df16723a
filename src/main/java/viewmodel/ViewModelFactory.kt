package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.filter.FilterSelection
import app.filter.FilterView
import app.filter.FilterSportsApi
import com.torlatra.app.account.AccountManager
import ui.filterpane.FilterPaneViewModel

/**
 * Returns the same FilterPaneViewModel whatever modelClass is asked for.
 */
class ViewModelFactory(
    private val arguments: FilterSelection,
    private val repository: FilterSportsApi,
    private val analytics: FilterView,
    private val accountManager: AccountManager
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is only correct when the requested class is FilterPaneViewModel; any other
     * class fails with a ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FilterPaneViewModel(
            arguments = arguments,
            repository = repository,
            analytics = analytics,
            accountManager = accountManager
        ) as T
    }
}
