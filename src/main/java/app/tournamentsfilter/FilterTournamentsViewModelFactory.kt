/*
 * Builds FilterTournamentsViewModel from the slugs, repository and analytics callback passed in,
 * whatever class is requested; the result is cast to T without a check.
 */
package app.tournamentsfilter

import sport.SelectedSlugs
import sport.TournamentsFilterCallback
import app.filter.FilterSportsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterTournamentsViewModelFactory(
  private val arguments: SelectedSlugs,
  private val repository: FilterSportsRepository,
  private val analytics: TournamentsFilterCallback
) :
  ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return FilterTournamentsViewModel(arguments, repository, analytics) as T
  }
}
