/*
 * Draws the checkbox list for the multiple-options page: sport groups, genre groups or countries,
 * as chosen by multipleOptionsState. Each list starts with an emphasized "all" row followed by one
 * row per item. Every row reads its checked flag and its click handler from the state or the item
 * itself, so toggling a row only calls back and never changes anything here.
 */
package app.filtermanager.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import app.filter.FilterKey
import com.torlatra.app.StringIds
import filtermanager.ui.bricks.filterPaneCheckItem
import ui.filterpane.FilterListMode
import ui.filterpane.FilterPaneUiState

@Composable
fun MultipleOptionsScreenComposable(
    state: FilterPaneUiState,
) {
    // Any other mode draws nothing on this page.
    when (state.multipleOptionsState) {
        // For example, if the occasion key maps to ["x"], only groups whose parents.occasionSlugs
        // contains "x" stay. If the key is missing or maps to an empty list, every group is kept.
        // If sportListingFilters is null, only the "all" row appears.
        FilterListMode.SportGroups -> {
            // With selected occasions, only sport groups having one of them as parent are listed
            val sportGroups = state.sportListingFilters?.sportGroups?.let { sports ->
                state.selectedSportFilters[FilterKey.OccasionKey.key]
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { selectedCats -> sports.filter { it.parents.occasionSlugs.any { parent -> parent in selectedCats } } }
                    ?: sports
            }
            // A null flag shows as unchecked. A new, unremembered mutableStateOf is made on each
            // composition, so the check mark always mirrors the state value.
            filterPaneCheckItem(
                text = stringResource(StringIds.filter_all_sports),
                isChecked = mutableStateOf(state.allSportGroupSelected ?: false),
                isHighlighted = true,
                onClick = { state.onAllSportClick() },
                isEmphasized = true
            )
            // Each sport row also passes its light-logo URL as the subtitle, which may be null.
            sportGroups?.forEach { sport ->
                filterPaneCheckItem(
                    subtitle = sport.logos.light?.url,
                    text = sport.name,
                    isHighlighted = true,
                    isChecked = mutableStateOf(sport.isSelected),
                    onClick = { sport.onClick() }
                )
            }
        }
        FilterListMode.GenreGroups -> {
            // Unlike sports, this list draws nothing at all, not even the "all" row, when it is
            // null or empty.
            state.genreGroups?.let { genreGroups ->
                if (genreGroups.isNotEmpty()) {
                    filterPaneCheckItem(
                        text = stringResource(StringIds.filter_all_genre_groups),
                        isChecked = mutableStateOf(state.allGenreGroupsSelected ?: false),
                        isHighlighted = false,
                        onClick = { state.onAllGenreGroupsClick() },
                        isEmphasized = true
                    )
                    genreGroups.forEach { category ->
                        filterPaneCheckItem(
                            text = category.name,
                            isChecked = mutableStateOf(category.isSelected),
                            isHighlighted = false,
                            onClick = { category.onClick() }
                        )
                    }
                }
            }
        }
        FilterListMode.Countries -> {
            // Countries follow the same rule as genre groups: nothing is drawn when the list is
            // null or empty.
            state.countries?.let { countries ->
                if (countries.isNotEmpty()) {
                    filterPaneCheckItem(
                        text = stringResource(StringIds.filter_all_countries),
                        isChecked = mutableStateOf(state.allCountriesSelected ?: false),
                        isHighlighted = false,
                        onClick = { state.onAllCountriesClick() },
                        isEmphasized = true
                    )
                    countries.forEach { country ->
                        filterPaneCheckItem(
                            text = country.name,
                            isChecked = mutableStateOf(country.isSelected),
                            isHighlighted = false,
                            onClick = { country.onClick() }
                        )
                    }
                }
            }
        }
        else -> {}
    }
}
