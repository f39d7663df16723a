/*
 * Declares a UiItem holding a goToLoggedIn callback that does nothing by default.
 */
package app.mymodules2

import ui.UiItem

data class UiMyModulesHeaderForNotLoggedIn(
    val goToLoggedIn: () -> Unit = { }
) : UiItem
