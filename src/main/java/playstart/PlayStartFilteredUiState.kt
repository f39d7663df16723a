/*
 * Holds one immutable snapshot of a filtered program list: load and item states, the loaded cards,
 * paging flags, the chosen filter values and optional analytics data. Every field has a default,
 * so a bare constructor call yields empty lists, blank strings, false flags, zero and null.
 */
package playstart

import app.ui.model.ProgramCard2
import com.torlatra.app.core.api.models.AnalyticsData

/**
 * As a data class, updates come through copy() with named fields, and equality compares every
 * field.
 */
data class PlayStartFilteredUiState(
    val errMsg: String = "",
    val playStartFilteredState: PlayProviderFilteredState = PlayProviderFilteredState.Idle,
    val playStartFilteredItemsState: PlayProviderFilteredItemsState = PlayProviderFilteredItemsState.None,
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

    val analyticsData: AnalyticsData? = null,
)
