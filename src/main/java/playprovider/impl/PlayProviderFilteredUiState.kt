/*
 * Holds what the filtered play provider screen renders: its load and item status, the program
 * cards shown, paging progress, the filter values currently applied and the analytics data for the
 * screen.
 */
package playprovider.impl

import app.ui.model.ProgramCard2
import com.torlatra.app.core.api.models.AnalyticsData
import playstart.PlayProviderFilteredItemsState
import playstart.PlayProviderFilteredState

/**
 * Filter values are kept as strings except filteredMyChannels. endReached, resetPage and pagesSize
 * describe paging alongside items. Defaults give an idle screen with no items, and analyticsData
 * stays null until it is set.
 */
data class PlayProviderFilteredUiState(
    val errMsg: String = "",
    val playProviderFilteredState: PlayProviderFilteredState = PlayProviderFilteredState.Idle,
    val playProviderFilteredItemsState: PlayProviderFilteredItemsState = PlayProviderFilteredItemsState.None,
    val items: List<ProgramCard2> = emptyList(),
    val endReached: Boolean = false,
    val resetPage: Boolean = false,
    val pagesSize: Int = 0,
    val filteredProgramType: String = "",
    val filteredGenreGroups: String = "",
    val filteredPriceModel: String = "",
    val filteredCountry: String = "",
    val filteredOrderBy: String = "",
    val filteredMyChannels: Boolean = false,
    val filteredMinImdb: String = "",
    val filteredMaxImdb: String = "",
    val filteredMinYear: String = "",
    val filteredMaxYear: String = "",
    val analyticsData: AnalyticsData? = null
)
