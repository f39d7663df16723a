/*
 * bind attaches the views to a fragment's root view and unbind releases them. The show and hide
 * calls, made between those two, switch the loading, content, empty and error parts of the screen.
 */
package ui

import android.view.View
import app.common.result.Result
import app.programlist.presentation.ProgramListUiModel

/**
 * The views of the program list screen, bound to the fragment's root view while it exists; the
 * renderer shows each state of the screen on them.
 */
interface ProgramListView {

    fun bind(view: View)

    fun unbind()

    fun showLoading()

    fun hideLoading()

    fun showContent(uiModel: ProgramListUiModel)

    fun showEmpty()

    fun showError(uiState: Result.Failure<ProgramListUiModel>)

    fun hideError()
}
