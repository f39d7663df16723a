package app.mymodules2

import ai.UiStateListener
import ai.UiStateView
import app.mymodules.MyModulesUiModel
import app.mymodules.ViewState

internal class UiStatePresenter(private val view: UiStateView) : UiStateListener {

    /**
     * Every state first hides all views so only one state's views stay visible.
     */
    override fun showSuccess(uiState: ViewState.LoggedOut<MyModulesUiModel>) {
        view.hideAll()
        view.showLoggedOut(uiState.data.onLogIn)
    }

    /**
     * Shows the content state, despite the method name, and passes the move callback along with
     * the items.
     */
    override fun showLoading(uiState: ViewState.Content<MyModulesUiModel>) {
        view.hideAll()
        view.showContent()
        view.showItems(uiState.data.onItemsMoved, uiState.data.items)
    }

    override fun showEmpty(uiState: ViewState.Empty<MyModulesUiModel>) {
        view.hideAll()
        view.showEmpty()
    }

    override fun showError(uiState: ViewState.Error<MyModulesUiModel>) {
        view.hideAll()
        view.showErrorState()
        view.showRetry(uiState.data.onRefresh)
    }
}
