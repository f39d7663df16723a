/*
 * Immutable screen state for the tournament filter dialog: loading and error flags, the slugs
 * passed in, the loaded filters and chosen ones, plus UI callbacks that default to no-ops.
 */
package app.tournamentsfilter

import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.SportListingFilters

data class FilterTournamentsState(
  val isLoading: Boolean = false,
  val error: Throwable? = null,
  val providedTournamentsSlugs: Set<String> = emptySet(),
  val providedSportsSlugs: Set<String> = emptySet(),
  val selectedFilters: Set<SportListingFilter> = emptySet(),
  val filters: SportListingFilters? = null,
  val onTournamentSelected: (SportListingFilter, Boolean) -> Unit = { _, _ -> },
  val onOk: () -> Unit = {},
  val onCancel: () -> Unit = {},
  val onDismiss: () -> Unit = {}
)
