package app.telnotia

import sportfilter.FilterAnalytics
import sportfilter.FilterRepository
import sportfilter.FilterTournamentsArguments
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterTournamentsViewModelFactory(
  private val arguments: FilterTournamentsArguments,
  private val repository: FilterRepository,
  private val analytics: FilterAnalytics
) :
  ViewModelProvider.Factory {
  /**
   * Returns this view model whatever class is requested; the unchecked cast only holds when it is
   * asked for FilterTournamentsViewModel.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return FilterTournamentsViewModel(arguments, repository, analytics) as T
  }
}
