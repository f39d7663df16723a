/*
 * Turns each ViewState variant into one screen state. Every method hides all views first, then
 * shows the single view for that state and, where the state carries one, wires its callback.
 * LoggedOut shows the login prompt, Content shows the list, Empty shows progress, and Error shows
 * the error view.
 */
package app.mymodules2

import app.mymodules.contract.MyModulesPresenter
import app.mymodules.contract.MyModulesScreen
import app.mymodules.MyModulesUiModel
import app.mymodules.ViewState

internal class UiStatePresenter(private val view: MyModulesScreen) : MyModulesPresenter {

    override fun showSuccess(uiState: ViewState.LoggedOut<MyModulesUiModel>) {
        view.hideAll()
        // The !! throws a NullPointerException when the state has no data.
        view.showLoginPrompt(uiState.data!!.onLogIn)
    }

    override fun showLoading(uiState: ViewState.Content<MyModulesUiModel>) {
        view.hideAll()
        view.showList()
        view.updateItems(uiState.data!!.onItemsMoved, uiState.data!!.items)
    }

    override fun showEmpty(uiState: ViewState.Empty<MyModulesUiModel>) {
        view.hideAll()
        view.showProgress()
    }

    override fun showError(uiState: ViewState.Error<MyModulesUiModel>) {
        view.hideAll()
        view.showError()
        view.setRefreshListener(uiState.data!!.onRefresh)
    }
}
