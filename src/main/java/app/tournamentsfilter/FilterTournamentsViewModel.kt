/*
 * Loads sport listing filters, narrows and preselects them from the provided slugs, and exposes
 * the result as a state flow. The repository is subscribed on the IO scheduler, and results arrive
 * on the main thread, where every change goes through setState. The UI callbacks are wired in only
 * once loading succeeds, and they call into navigator, which must be assigned before any of them
 * runs.
 */
package app.tournamentsfilter

import sport.FilterDialog
import sport.SelectedSlugs
import sport.TournamentsFilterCallback
import app.filter.FilterSportsRepository
import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.SportListingFilters
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FilterTournamentsViewModel(
  private val arguments: SelectedSlugs,
  private val repository: FilterSportsRepository,
  private val analytics: TournamentsFilterCallback
) : ViewModel() {

  /**
   * Must be set before onOk, onCancel or onDismiss fires; reading it unset throws.
   */
  lateinit var navigator: FilterDialog

  private val disposables = CompositeDisposable()

  private var state = FilterTournamentsState(
    providedTournamentsSlugs = arguments.getTournamentSlugs().toSet(),
    providedSportsSlugs = arguments.getSportSlugs().toSet(),
  )

  private val stateSubject = MutableStateFlow(state)
  val stateFlow: StateFlow<FilterTournamentsState> = stateSubject


  private fun applyFilters() {
    // Only selections that are not among the provided sports are tracked
    val sportsFilters = state.selectedFilters.filter {
      val isSport = it.slug in arguments.getSportSlugs().toSet()
      !isSport
    }

    sportsFilters.forEach {
      analytics.onTournamentSelected(it.name)
    }

    // Sports slugs come from every selected filter's parents, so one tournament with parents [a,
    // b] sends both.
    navigator.applyFilters(
      tournamentsSlugs = state.selectedFilters.map { it.slug }, sportsSlugs = state.selectedFilters.flatMap { it.parents.sportSlugs })
  }

  private fun onTournamentToggled(tournament: SportListingFilter, selected: Boolean) {
    // Selection is single: checking replaces any earlier choice, and unchecking clears everything.
    val selectedFilters = when (selected) {
      true -> setOf(tournament)
      false -> emptySet()
    }

    setState(state.copy(selectedFilters = selectedFilters))
  }

  private fun onFiltersLoaded(newFilters: SportListingFilters) {
    val tournamentsSlugsSet = state.providedTournamentsSlugs
    val sportsSlugsSet = state.providedSportsSlugs
    // With provided sports {a}, a tournament whose parents are [a, b] intersects to {a} and is
    // kept; one with [c] is dropped.
    val filters = when (sportsSlugsSet.isEmpty()) {
      true -> newFilters
      false -> newFilters.copy(
        tournaments = newFilters.tournaments.filter {
          val sportSlugs = it.parents.sportSlugs
          val intersect = sportSlugs.intersect(sportsSlugsSet)
          val isFiltered = intersect.isNotEmpty()
          isFiltered
        }
      )
    }

    // Preselection searches the unfiltered list and takes the first tournament whose slug was
    // provided.
    val selectedTournament = newFilters.tournaments.firstOrNull {
      it.slug in tournamentsSlugsSet
    }

    setState(
      state.copy(
        filters = filters,
        providedTournamentsSlugs = emptySet(),
        selectedFilters = setOfNotNull(selectedTournament),
        onTournamentSelected = { tournament, isSelected ->
          onTournamentToggled(tournament, isSelected)
        },
        onOk = { applyFilters() },
        onCancel = { cancelNavigation() },
        onDismiss = { dismissNavigation() }
      )
    )
  }

  private fun onLoadFailed(error: Throwable) {
    setState(state.copy(error = error))
  }

  /**
   * Keeps the private copy, which every handler reads, in step with what collectors see.
   */
  private fun setState(newState: FilterTournamentsState) {
    state = newState
    stateSubject.value = newState
  }

  private fun cancelNavigation() {
    navigator.cancel()
  }

  private fun dismissNavigation() {
    navigator.dismiss()
  }

  /**
   * Disposes the pending repository subscription so results are not delivered after the ViewModel
   * is cleared.
   */
  override fun onCleared() {
    disposables.dispose()
  }

  fun loadFilters() {
    repository.getSportListingFilters()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { filters -> onFiltersLoaded(filters) },
        { error -> onLoadFailed(error) }
      )
      .addTo(disposables)
  }
}
