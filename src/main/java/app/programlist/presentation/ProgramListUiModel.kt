package app.programlist.presentation

import ads.placement.AdItem
import app.ui.model.ProgramList2

/**
 * Data class representing the complete UI state for the Program List screen
 * @property programList The program list data to display, null if loading or error occurred
 * @property errMsg Error message to display, empty string if no error
 * @property onRefresh Callback to refresh/retry loading program list data
 * @property ads List of ads associated with this program list
 */
data class ProgramListUiModel(
    val programListSlug: String = "",
    val programList: ProgramList2?,
    val ads: List<AdItem> = emptyList(),
    val errMsg: String = "",
    val onRefresh: () -> Unit = {},
)
