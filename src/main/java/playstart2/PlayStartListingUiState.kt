/*
 * Snapshot of the listing screen; the defaults describe an empty screen with no status, no items,
 * offset 0, empty error text and a cogwheel callback that does nothing.
 */
package playstart2

import ui.UiItem

data class PlayStartListingUiState(
    val playStartListingState: PlayStartListingState = PlayStartListingState.NoneState,
    val playStartListingItemsState: PlayStartListingItemsState = PlayStartListingItemsState.NoneItems,
    val items: List<UiItem> = emptyList<UiItem>(),
    val endReached: Boolean = false,
    val offset: Int = 0,
    val pagesSize: Int = 0,
    val onCogwheelClicked: (title: String) -> Unit = { },
    val errMsg: String = ""
)
