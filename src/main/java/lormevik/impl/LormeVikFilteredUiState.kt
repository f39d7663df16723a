package lormevik.impl

import app.ui.model.ProgramCard2
import com.torlatra.app.core.api.models.AnalyticsData
import playstart.LormeVikFilteredItemsState
import playstart.LormeVikFilteredState

/**
 * Every filter value defaults to an empty string or false, meaning no filter applied; errMsg is
 * empty when there is no error.
 */
data class LormeVikFilteredUiState(
    val errMsg: String = "",
    val lormeVikFilteredState: LormeVikFilteredState = LormeVikFilteredState.Idle,
    val lormeVikFilteredItemsState: LormeVikFilteredItemsState = LormeVikFilteredItemsState.None,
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
