/*
 * Lists what a presenter can ask of the my-modules view: switch among list, progress, error, login
 * and hidden states, supply items with a move callback, set a refresh listener and create the
 * view.
 */
package app.mymodules.contract

import android.view.View
import android.view.ViewGroup
import ui.UiItem

/**
 * The my-modules list screen, as its presenter drives it.
 */
interface MyModulesScreen {
    fun updateItems(onItemMoved: (List<UiItem>, Int, Int) -> Unit, items: List<UiItem>)
    fun showLoginPrompt(onLogIn: () -> Unit)
    fun showProgress()
    fun showList()
    fun showError()
    fun hideAll()
    fun setRefreshListener(onRefresh: () -> Unit)
    fun createView(container: ViewGroup): View
}
