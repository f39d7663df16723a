/*
 * Maps each Result state of the program list to show and hide calls on the view: idle shows the
 * content, loading shows loading, empty shows the empty state, and failure passes the whole
 * failure to showError.
 */
package app.ui.composables

import app.common.result.Result
import app.programlist.presentation.ProgramListUiModel
import ui.ProgramListRenderer
import ui.ProgramListView

class ProgramListStateRenderer(
    private val view: ProgramListView
) : ProgramListRenderer<ProgramListUiModel> {

    override fun renderIdle(uiState: Result.Idle<ProgramListUiModel>) {
        view.hideLoading()
        view.hideError()
        view.showContent(uiState.value)
    }

    override fun renderLoading(uiState: Result.Loading<ProgramListUiModel>) {
        view.showLoading()
        view.hideError()
    }

    override fun renderEmpty(uiState: Result.Empty<ProgramListUiModel>) {
        view.hideLoading()
        view.showEmpty()
    }

    override fun renderFailure(uiState: Result.Failure<ProgramListUiModel>) {
        view.hideLoading()
        view.hideError()
        view.showError(uiState)
    }
}
