/*
 * Maps the API's four filter lists (occasions, sport groups, sports and tournaments) into
 * UiFilterOptions, keeping each list's order. One selection check serves all four lists, while
 * each list gets its own click handler factory.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.SportListingFilters

fun SportListingFilters.toUiFilterOptions(
    isFilterSelectedFnc: (SportListingFilter) -> Boolean,
    onOccasionClickFnc: (SportListingFilter) -> () -> Unit,
    onSportGroupClickFnc: (SportListingFilter) -> () -> Unit,
    onSportClickFnc: (SportListingFilter) -> () -> Unit,
    onTournamentClickFnc: (SportListingFilter) -> () -> Unit
): UiFilterOptions {
    // map is eager, so every filter is converted as the options are built; an empty API list gives
    // an empty UI list.
    return UiFilterOptions(
        occasions = occasions.map { it.toSportFilterUi(isFilterSelectedFnc, onOccasionClickFnc) },
        sportGroups = sportGroups.map { it.toSportFilterUi(isFilterSelectedFnc, onSportGroupClickFnc) },
        sports = sports.map { it.toSportFilterUi(isFilterSelectedFnc, onSportClickFnc) },
        tournaments = tournaments.map { it.toSportFilterUi(isFilterSelectedFnc, onTournamentClickFnc) }
    )
}
