/*
 * Holds everything the sport listing screen renders as one value. It has the load states, the
 * date-keyed item map, header data such as occasion, tournament, highlights, filters and
 * standings, the current filter selection, and the callbacks the screen invokes.
 * SportListingViewModel changes it only through copy() and publishes each new instance. The
 * callbacks are ordinary fields with no-op defaults, so a state used before the view model fills
 * them does nothing on taps, and checkIfLoggedIn answers false. Because the callbacks are
 * data-class properties, equals also compares the lambdas by reference.
 */
package com.torlatra.app.sport.listing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torlatra.app.core.api.models.AnalyticsData
import app.extensions.toInt
import app.sport.leagues.SportCategory
import app.ui.mapping.FilterList
import app.ui.mapping.ProgramInfo2
import app.ui.mapping.Tournament
import app.ui.mapping.UiFilterOptions
import app.ui.mapping.UiSportHighlights
import app.ui.mapping.UiStandings

/**
 * Immutable snapshot of the sport listing screen; the two MutableState dialog flags are the
 * exception and are shared by reference across copies, so copy() does not reset them.
 */
data class SportListingUiState (
    val sportListingState: ReplayState = ReplayState.None,
    val sportListingItemsState: PageState = PageState.None,

    val scheduleDate: String? = null,

    val items: Map<String, List<Any>> = emptyMap(),
    val endReached: Boolean = false,

    val occasion: ProgramInfo2? = null,
    val tournament: Tournament? = null,
    val highlight: UiSportHighlights? = null,
    val quickFilters: FilterList? = null,
    val filters: UiFilterOptions? = null,

    val onRefresh: () -> Unit = {},

    val onGoToModulesSettingsClick: () -> Unit = {},

    val onCogwheelClicked: (slug: String) -> Unit = { _ -> },

    val resetPage: Boolean = false,
    val pagesSize: Int = 0,

    val showMoreDatesButton: Boolean = true,
    val onShowMoreDatesClick: () -> Unit = {},

    val enabledBettingProviderAd: Boolean = false,

    val errMsg: String = "",

    // Analytics
    val analyticsData: AnalyticsData? = null,

    // ============================================================================
    // FILTERS
    // ============================================================================
    // -- occasion filter
    val filteredOccasionsSlugs: List<String> = mutableListOf(),
    // -- tournaments filter
    val filteredTournamentsSlugs: List<String> = mutableListOf(),
    val onTournamentsFilterGoToSportClick: (String) -> Unit = {},
    val onTournamentsFilterClick: () -> Unit = {},
    val onFilterPaneClick: () -> Unit = {},
    // -- sports filter
    val filteredSportsSlugs: List<String> = mutableListOf(),
    val onSelectedFilterSportsClick: () -> Unit = {},
    // -- replays-only filter
    val replayFilter: ReplayFilter = ReplayFilter.NoReplays,
    val onReplayFilterChange: (ReplayFilter) -> Unit = {},
    // -- streaming options filter
    val streamingOptionFilter: StreamingOption = StreamingOption.Sport,
    val onStreamingOptionFilterChange: (StreamingOption) -> Unit = {},
    // -- login
    val checkIfLoggedIn: () -> Boolean = { false },
    val onLoginClick: () -> Unit = {},
    // -- filter dialogs
    val servicesFilterDialog: MutableState<Boolean> = mutableStateOf(false),
    val notLoggedInDialog: MutableState<Boolean> = mutableStateOf(false),
    // -- past dates filter
    val onPastDatesFilterChange: (Boolean) -> Unit = {},
    val showPastDates: Boolean = false,
    // ============================================================================

    val onUnselectFilters: () -> Unit = {},

    val tableItems: List<SportCategory> = emptyList(),
    val onTableItemClick: (index: Int) -> Unit = {},
    val selectedTableIndex: Int = 0,
    val selectedStage: String = "",
    val onStageClick: (g: String) -> Unit = {},
    val onTooltipClick: () -> Unit = {},

    val standings: UiStandings? = null
) {
    // ============================================================================
    // FILTER HELPERS
    // ============================================================================
    /** The filter button at the end of the listing shows once the filter options are loaded. */
    val showFilterButton: Boolean get() = filters != null

    // Only replayFilter is read here. showPastDates is a separate flag and never counts toward the
    // badge.
    fun hasReplayFilter(): Boolean {
        // Any replay filter other than NoReplays counts as active, so NoReplays is the default
        // that contributes nothing to filter counts.
        return replayFilter !is ReplayFilter.NoReplays
    }

    fun hasStreamingOption(): Boolean {
        // Sport is the default streaming option; choosing any other option marks this filter as
        // active.
        return streamingOptionFilter !is StreamingOption.Sport
    }

    // Only emptiness matters, not the slugs themselves, so a list holding one blank string still
    // counts as a filter.
    fun hasFilteredSports(): Boolean {
        return filteredSportsSlugs.isNotEmpty()
    }

    // Tournament slugs are judged the same way. The view model's sport pickers empty this list
    // whenever they set the sports.
    fun hasFilteredTournaments(): Boolean {
        return filteredTournamentsSlugs.isNotEmpty()
    }

    // Occasions are kept when a sport or tournament is picked. They change only through the filter
    // pane, clearing or resetting.
    fun hasFilteredOccasions(): Boolean {
        return filteredOccasionsSlugs.isNotEmpty()
    }

    /**
     * Check if any filters are active.
     * Returns true if any of the filter lists have items, the replay filter is not NoReplays
     * or the streaming option is not Sport.
     */
    fun hasAnyFilters(): Boolean {
        // Every dimension counted by countActiveFilters is checked here, so this is true exactly
        // when that count is above zero.
        return hasReplayFilter() || hasStreamingOption() || hasFilteredTournaments() || hasFilteredSports() || hasFilteredOccasions()
    }

    /**
     * Count total number of active filters.
     * Includes all dimensions: replays, occasions, tournaments, sports, streaming options.
     * Only counts streaming and replay filters if they deviate from default values.
     */
    fun countActiveFilters(): Int {
        // Slug lists add one per selected slug, while replay and streaming add at most one each.
        // Example: two tournaments, one sport and a non-default replay filter give 2 + 1 + 1 = 4.
        var count = 0
        // Duplicate slugs in a list are counted twice, since only the list size is used.
        count += filteredOccasionsSlugs.size
        count += filteredTournamentsSlugs.size
        // Example: arguments carrying one sport slug and nothing else seed filteredSportsSlugs, so
        // the first render already counts 1 here and shows a badge of 1.
        count += filteredSportsSlugs.size
        // toInt turns the boolean into the 0 or 1 added here.
        count += hasReplayFilter().toInt()
        // With no slugs selected, the My option alone gives 0 + 0 + 0 + 0 + 1 = 1.
        count += hasStreamingOption().toInt()
        return count
    }
}
