package playprovider.listing

import app.ui.model.ProgramList2
import playstart2.PlayStartListingItemsState
import playstart2.PlayStartListingState

/**
 * The listing screen: its load status, the paging state of its rows, the provider shown and the
 * lists loaded so far.
 */
data class PlayProviderListingState(
    val status: PlayStartListingState = PlayStartListingState.NoneState,
    val items: PlayStartListingItemsState = PlayStartListingItemsState.NoneItems,
    val playProviderId: Int = 0,
    val list: List<ProgramList2> = emptyList(),
    val hasMore: Boolean = false,
    val limit: Int = 0,
    val count: Int = 0,
    val errorMessage: String = ""
)
