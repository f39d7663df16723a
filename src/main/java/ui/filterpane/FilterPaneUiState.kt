/*
 * Holds one immutable snapshot of a filter pane: loading and error status, which screen and list
 * mode are showing, the option lists and current picks for sport, genre, country, program type,
 * price model, IMDB range and year range, and the callbacks each control fires. Picks are kept
 * twice, as maps from heading to chosen values: once as they stood on entry and once as changed
 * during the session, so the two can be compared or the entry picks restored. Every callback
 * defaults to a no-op and most data fields to null, so a state can be built with only the parts a
 * screen needs and then changed through copy().
 */
package ui.filterpane

import app.ui.mapping.TopCountry2
import app.ui.mapping.UiFilterOptions
import app.ui.mapping.UiGenreGroup
import com.torlatra.app.core.ui.models.UIProgramTypeFilter
import com.torlatra.app.core.ui.models.UiPriceModelFilter

//This is a proposed filterPane state for all applicable filter sections.
data class FilterPaneUiState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    /**Filters selected on entry - Map of heading (from headingSet) to list of filters selected */
    val selectedSportFilters: Map<String, List<String>> = emptyMap(),
    /**Filters selected during session - Map of heading (from headingSet) to list of filters selected */
    val updatedFilters: Map<String, List<String>> = emptyMap(),
    /**What kind of Filter screen are we in? */
    val filterPaneScreenState: FilterPaneType = FilterPaneType.Start,
    val multipleOptionsState: FilterListMode = FilterListMode.Absent,
    val sportListingFilters: UiFilterOptions?= null,
    val onSportFilterClick: () -> Unit = {},
    val onTournamentsFilterClick: () -> Unit = {},
    val allSportGroupSelected: Boolean? =null,
    val onAllSportClick: () -> Unit = {},
    val onViewAllSelectedClick: () -> Unit = {},
    val includeReplays: Boolean? = null,
    val onIncludeReplaysClick: (Boolean) -> Unit = {},
    val myChannels: Boolean? = null,
    val onMyChannelsClick: (Boolean) -> Unit = {},
    val genreGroups: List<UiGenreGroup>? = null,
    val onGenresClick: () -> Unit = {},
    val allGenreGroupsSelected: Boolean? = null,
    val onAllGenreGroupsClick: () -> Unit = {},
    val countries: List<TopCountry2>? = null,
    val onCountryClick: () -> Unit = {},
    val allCountriesSelected: Boolean? = null,
    val onAllCountriesClick: () -> Unit = {},
    val programType: UIProgramTypeFilter? = null,
    val programTypes: List<UIProgramTypeFilter>? = null,
    val onProgramTypeClick: (UIProgramTypeFilter) -> Unit = {},
    val priceModel: UiPriceModelFilter? = null,
    val priceModels: List<UiPriceModelFilter>? = null,
    val onPriceModelClick: (UiPriceModelFilter) -> Unit = {},
    val minIMDB: Int? = null,
    val maxIMDB: Int? = null,
    val onIMDBClick: (min: Int, max: Int) -> Unit = { _, _ -> },
    val minYear: Int? = null,
    val maxYear: Int? = null,
    val onYearClick: (min: Int, max: Int) -> Unit = { _, _ -> },
    val showNotLoggedInMessage: Boolean = false,
    val onLoginClick: () -> Unit = {},

    val onOk: () -> Unit = {},
    val onCancel: () -> Unit = {},
    val onClear: () -> Unit = {},
    val onBack: () -> Unit = {},
    val isSport: Boolean = false,
    val onFilterPaneClick: () -> Unit = {}
){
    // An empty companion object lets extension members be declared on FilterPaneUiState itself and
    // called without an instance, such as sample states built in other files.
    companion object
}
