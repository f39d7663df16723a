/*
 * Holds one modules screen's callbacks and list items; the view model copies it for each new
 * state.
 */
package app.mymodules

import listitems.UiItem

data class MyModulesUiModel(
    val onLogIn: () -> Unit = {},
    val onItemsMoved: (List<UiItem>, Int, Int) -> Unit = { _, _, _ -> },
    var items: List<UiItem> = emptyList(),
    var onRefresh: () -> Unit = {}
)
