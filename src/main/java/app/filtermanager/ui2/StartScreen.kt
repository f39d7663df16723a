/*
 * Renders the start screen of a filter pane from a FilterPaneUiState, emitting one section per
 * filter group whose data is present. A section appears only when its field is non-null, and some
 * list rows also require a non-empty list. User actions go back through callbacks on the state or
 * on the option items; nothing here changes the filters directly. The sport rows narrow their
 * options using the occasions and sports selected in state.selectedSportFilters. Where
 * MyChannelsFilterComposable appears depends on whether sportListingFilters is null.
 */
package app.filtermanager.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.torlatra.app.Constants
import com.torlatra.app.StringIds
import filtermanager.ui.bricks.MyChannelsFilterComposable
import filtermanager.ui.bricks.FilterPaneSwitchItemComposable
import filtermanager.ui.bricks.filterPaneSliderItem
import filtermanager.ui.bricks.renderFilterRow
import app.filter.FilterKey
import app.ui.mapping.SportListingFilter2
import ui.filterpane.FilterPaneUiState

/**
 * Composables appear in the order they are called, so moving a block moves its section on screen.
 * MyChannelsFilterComposable is called exactly once, either first or last.
 */
@Composable
fun renderStartScreen(state: FilterPaneUiState) {
    // Without sport filter options the channel filter is shown at the top instead of at the bottom
    if (state.sportListingFilters == null) {
        MyChannelsFilterComposable(state)
    }

    // An option is highlighted when it equals state.programType. The row has no view-all action,
    // so its callback does nothing. An empty list is still rendered.
    state.programTypes?.let {
        renderFilterRow(
            title = stringResource(id = StringIds.programTypesTitle),
            options = state.programTypes,
            showViewAll = false,
            onViewAllClick = {},
            itemTitle = { it.title },
            isSelectedPredicate = { it == state.programType },
            onOptionClick = { state.onProgramTypeClick(it) }
        )
    }

    // Selection and clicks come from each group item itself (isSelected, onClick), not from a
    // field on the state. The row is skipped when the list is empty.
    state.genreGroups?.let { genreGroups ->
        if (genreGroups.isNotEmpty()) {
            renderFilterRow(
                title = stringResource(id = StringIds.genresTitle),
                options = genreGroups,
                onViewAllClick = { state.onGenresClick() },
                itemTitle = { it.name },
                itemSubtitle = { null },
                isSelectedPredicate = { it.isSelected },
                onOptionClick = { it.onClick() }
            )
        }
    }

    if (state.minIMDB != null && state.maxIMDB != null) {
        // The slider range is fixed at 0..10. The callback fires only when a drag ends, e.g.
        // ending at 6..9 calls onIMDBClick(6, 9).
        filterPaneSliderItem(
            title = stringResource(id = StringIds.imdbTitle),
            selected = false,
            min = 0,
            max = 10,
            selectedMin = mutableIntStateOf(state.minIMDB),
            selectedMax = mutableIntStateOf(state.maxIMDB),
            onValueChangeFinished = { min, max ->
                state.onIMDBClick(min, max)
            },
        )
    }

    // Works like the program type row, matching against state.priceModel.
    state.priceModels?.let {
        renderFilterRow(
            title = stringResource(id = StringIds.priceModelsTitle),
            options = state.priceModels,
            showViewAll = false,
            onViewAllClick = {},
            itemTitle = { it.title },
            isSelectedPredicate = { it == state.priceModel },
            onOptionClick = { state.onPriceModelClick(it) }
        )
    }

    // Hidden when the list is empty; view-all opens through state.onCountryClick.
    state.countries?.let { sportListingFilters ->
        if (sportListingFilters.isNotEmpty()) {
            renderFilterRow(
                title = stringResource(id = StringIds.welleNiaTitle),
                options = sportListingFilters,
                onViewAllClick = { state.onCountryClick() },
                itemTitle = { it.name },
                itemSubtitle = { null },
                isSelectedPredicate = { it.isSelected },
                onOptionClick = { it.onClick() }
            )
        }
    }

    if (state.minYear != null && state.maxYear != null) {
        // The year range runs from 1900 up to Constants.CurrentYear.CURRENT_YEAR. The chosen
        // bounds go to onYearClick when the drag ends.
        filterPaneSliderItem(
            title = stringResource(id = StringIds.yearTitle),
            selected = false,
            min = 1900,
            max = Constants.CurrentYear.CURRENT_YEAR,
            selectedMin = mutableIntStateOf(state.minYear),
            selectedMax = mutableIntStateOf(state.maxYear),
            onValueChangeFinished = { min, max ->
                state.onYearClick(min, max)
            },
        )
    }

    state.sportListingFilters?.sports?.let { selectedSportFilters ->
        if (selectedSportFilters.isNotEmpty()) {
            // This row and the two sport rows below take enabled from state.isSport, so they stay
            // visible but may be disabled.
            renderFilterRow(
                title = stringResource(id = StringIds.selectedSportFiltersTitle),
                options = selectedSportFilters,
                onViewAllClick = state.onViewAllSelectedClick,
                enabled = state.isSport,
                itemTitle = { it.name },
                itemSubtitle = { null },
                isSelectedPredicate = { it.isSelected },
                onOptionClick = { it.onClick() }
            )
        }
    }

    // A key missing from the map gives an empty list, which means no narrowing by that key.
    val selectedOccasions = state.selectedSportFilters[FilterKey.OccasionKey.key] ?: emptyList()
    val selectedSports = state.selectedSportFilters[FilterKey.SportsKey.key] ?: emptyList()

    var shownPrimaryFilters: List<SportListingFilter2> = emptyList()
    state.sportListingFilters?.sportGroups?.let { primaryFilters ->
        // Only items tagged with one of the selected occasions are shown
        shownPrimaryFilters = if (selectedOccasions.isNotEmpty()) {
            // With selected occasions ["a"], an item tagged ["a", "b"] is kept and one tagged
            // ["c"] is dropped. This row is rendered even if filtering leaves it empty.
            primaryFilters.filter { item -> item.parents.occasionSlugs.any { selectedOccasions.contains(it) } }
        } else {
            primaryFilters
        }
        renderFilterRow(
            title = stringResource(id = StringIds.primaryFiltersTitle),
            options = shownPrimaryFilters,
            onViewAllClick = state.onSportFilterClick,
            enabled = state.isSport,
            itemTitle = { it.name },
            itemSubtitle = { null },
            isSelectedPredicate = { it.isSelected },
            onOptionClick = { it.onClick() }
        )
    }

    state.sportListingFilters?.tournaments?.let { secondaryFilters ->
        // Selected occasions take precedence over selected sports
        val shownSecondaryFilters = if (selectedOccasions.isNotEmpty()) {
            secondaryFilters.filter { item -> item.parents.occasionSlugs.any { selectedOccasions.contains(it) } }
        } else if (selectedSports.isNotEmpty()) {
            secondaryFilters.filter { item -> item.parents.sportGroupSlugs.any { selectedSports.contains(it) } }
        } else {
            secondaryFilters
        }
        renderFilterRow(
            title = stringResource(id = StringIds.secondaryFiltersTitle),
            options = shownSecondaryFilters,
            onViewAllClick = state.onTournamentsFilterClick,
            enabled = state.isSport,
            itemTitle = { it.name },
            itemSubtitle = { null },
            isSelectedPredicate = { it.isSelected },
            onOptionClick = { it.onClick() }
        )
    }

    if (state.myChannels != null) {
        // The switch gets its highlight from state.isSport and reports clicks through
        // state.onMyChannelsClick.
        FilterPaneSwitchItemComposable(
            text = stringResource(id = StringIds.myChannelsTitle),
            isChecked = mutableStateOf(state.myChannels),
            onClick = state.onMyChannelsClick,
            selected = state.isSport,
        )
    }

    // This pairs with the check at the top of the function, so the channel filter goes last when
    // sport filters exist.
    if (state.sportListingFilters != null) {
        MyChannelsFilterComposable(state)
    }
}
