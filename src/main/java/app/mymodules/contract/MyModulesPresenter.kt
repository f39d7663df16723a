/*
 * Declares one rendering call per ViewState case of the my-modules screen, each given the state
 * that carries the MyModulesUiModel.
 */
package app.mymodules.contract

import app.mymodules.MyModulesUiModel
import app.mymodules.ViewState

/**
 * Renders each my-modules ViewState on the screen.
 */
interface MyModulesPresenter {
    fun showSuccess(uiState: ViewState.LoggedOut<MyModulesUiModel>)
    fun showLoading(uiState: ViewState.Content<MyModulesUiModel>)
    fun showEmpty(uiState: ViewState.Empty<MyModulesUiModel>)
    fun showError(uiState: ViewState.Error<MyModulesUiModel>)
}
