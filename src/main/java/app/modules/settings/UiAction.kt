package app.modules.settings

import ui.UiItem

/**
 * The "all modules" row of the my-modules list: a tap runs action.
 */
data class UiAction(val action: () -> Unit) : UiItem
