/*
 * Holds the search screen's state as one immutable value: the query text, the replay-style load
 * state, the result list and the click callbacks the UI calls for each kind of result.
 */
package search

import app.ui.model.UiSearchResult
import com.torlatra.app.sport.listing.presentation.ReplayState

data class SearchUiState(
    val query: String = "",
    val searchResultState: ReplayState = ReplayState.None,
    val results: List<UiSearchResult> = emptyList(),
    val onChannelClickFnc: (String, String) -> Unit = { _, _ -> },
    val onPlayProviderClickFnc: (String, String) -> Unit = { _, _ -> },
    val onParticipantClickFnc: (String, String) -> Unit = { _, _ -> },
    val onProgramClickFnc: (String, String, String) -> Unit = { _, _, _ -> },
    val onBroadcastClickFnc: (String, String) -> Unit = { _, _ -> },
    val onSportListingEventClickFnc: (String, String) -> Unit = { _, _ -> },
    val onSportFilteredClickFnc: (String, String) -> Unit = { _, _ -> },
    val onTournamentFilteredClickFnc: (String, String, String) -> Unit = { _, _, _ -> },
)
