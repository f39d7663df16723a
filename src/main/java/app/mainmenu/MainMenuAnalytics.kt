/*
 * Reports a tab selection by the tab's name string resource id, not by its index.
 */
package app.mainmenu

/**
 * Tracks the main menu's tab selections.
 */
interface MainMenuAnalytics {
    fun trackItemSelected(nameResId: Int)
}
