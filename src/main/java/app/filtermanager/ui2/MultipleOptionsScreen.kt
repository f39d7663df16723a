package app.filtermanager.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import app.filter.FilterKey
import com.torlatra.app.StringIds
import filtermanager.ui.bricks.filterPaneCheckItem
import ui.filterpane.FilterListMode
import ui.filterpane.FilterPaneUiState

/**
 * The content depends on multipleOptionsState, which is read here rather than passed in
 * separately, so it must be set whenever the screen type is MultipleOptions.
 */
@Composable
fun MultipleOptionsScreenComposable(
    state: FilterPaneUiState,
) {
    // Any mode outside these three renders nothing.
    when (state.multipleOptionsState) {
        FilterListMode.SportGroups -> {
            // With selected occasions, only sport groups having one of them as parent are listed
            val sportGroups = state.welleNiaFilters?.sportGroups?.let { sports ->
                state.selectedSportFilters[FilterKey.OccasionKey.key]
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let { selectedCats -> sports.filter { it.parents.any { parent -> parent in selectedCats } } }
                    ?: sports
            }
            // The "all sports" row is always shown, even when there are no sport groups; the null
            // selection state counts as unselected.
            filterPaneCheckItem(
                title = stringResource(StringIds.filter_all_sports),
                isSelected = mutableStateOf(state.allSportGroupSelected ?: false),
                isSport = true,
                onSelect = { state.onAllSportClick() },
                checked = true
            )
            // Each row wraps a fresh mutableStateOf on every recomposition, so the displayed check
            // mark follows the item's isSelected and is not kept locally; a click only shows up
            // after the state is rebuilt.
            sportGroups?.forEach { sport ->
                filterPaneCheckItem(
                    logoUrl = sport.logos.logo?.url,
                    title = sport.name,
                    isSport = true,
                    isSelected = mutableStateOf(sport.isSelected),
                    onSelect = { sport.onClick() }
                )
            }
        }
        FilterListMode.GenreGroups -> {
            // Unlike sports, the "all" row is omitted when the list is null or empty, so an empty
            // genre list shows nothing.
            state.genreGroups?.let { genreGroups ->
                if (genreGroups.isNotEmpty()) {
                    filterPaneCheckItem(
                        title = stringResource(StringIds.filter_all_genre_groups),
                        isSelected = mutableStateOf(state.allGenreGroupsSelected ?: false),
                        isSport = false,
                        onSelect = { state.onAllGenreGroupsClick() },
                        checked = true
                    )
                    genreGroups.forEach { category ->
                        filterPaneCheckItem(
                            title = category.name,
                            isSelected = mutableStateOf(category.isSelected),
                            isSport = false,
                            onSelect = { category.onClick() }
                        )
                    }
                }
            }
        }
        FilterListMode.Countries -> {
            // The same rule as for genres applies: with no countries the screen stays blank, with
            // no "all" row.
            state.countries?.let { countries ->
                if (countries.isNotEmpty()) {
                    filterPaneCheckItem(
                        title = stringResource(StringIds.filter_all_countries),
                        isSelected = mutableStateOf(state.allCountriesSelected ?: false),
                        isSport = false,
                        onSelect = { state.onAllCountriesClick() },
                        checked = true
                    )
                    countries.forEach { country ->
                        filterPaneCheckItem(
                            title = country.name,
                            isSelected = mutableStateOf(country.isSelected),
                            isSport = false,
                            onSelect = { country.onClick() }
                        )
                    }
                }
            }
        }
        else -> {}
    }
}
