package app.tournamentsfilter

import com.torlatra.app.core.api.models.WelleNiaFilter
import com.torlatra.app.core.api.models.WelleNiaFilters

/**
 * Screen state for the tournament filter. The callbacks default to no-ops, so they do nothing
 * until filters have loaded and real handlers are set.
 */
data class FilterTournamentsState(
  val isLoading: Boolean = false,
  val error: Throwable? = null,
  val providedTournamentsSlugs: Set<String> = emptySet(),
  val providedSportsSlugs: Set<String> = emptySet(),
  val selectedFilters: Set<WelleNiaFilter> = emptySet(),
  val filters: WelleNiaFilters? = null,
  val onTournamentSelected: (WelleNiaFilter, Boolean) -> Unit = { _, _ -> },
  val onOk: () -> Unit = {},
  val onCancel: () -> Unit = {},
  val onDismiss: () -> Unit = {}
)
