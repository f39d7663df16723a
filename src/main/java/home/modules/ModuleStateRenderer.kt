/*
 * Declares one render method per UiState subtype, each typed to StartFeedUiModel. A caller can
 * therefore pass each state to the method that matches its subtype.
 */
package home.modules

import app.feed2.UiState
import app.startfeed2.StartFeedUiModel

interface ModuleStateRenderer {

    fun renderLoading(uiState: UiState.UiStateLoading<StartFeedUiModel>)
    fun renderEmpty(uiState: UiState.UiStateEmpty<StartFeedUiModel>)
    fun renderError(uiState: UiState.UiStateError<StartFeedUiModel>)
    fun renderRefreshing(uiState: UiState.UiStateRefreshing<StartFeedUiModel>)
    fun renderSuccess(uiState: UiState.UiStateSuccess<StartFeedUiModel>)
    fun renderUpdated(uiState: UiState.UiStateUpdated<StartFeedUiModel>)
    fun renderPartial(uiState: UiState.UiStatePartial<StartFeedUiModel>)
    /**
     * A dismissed state has its own method, separate from the empty and error states.
     */
    fun renderDismissed(uiState: UiState.UiStateDismissed<StartFeedUiModel>)

}
