/*
 * Callbacks a filter screen implements: showing filters, opening a screen with selections,
 * tracking clears, string lookup.
 */
package app.filter

import app.screen.ScreenConfig

interface FilterView {
    fun showFilters()
    fun openScreen(selectedFilters: Map<String, List<String>>, screen: ScreenConfig?)
    fun trackFiltersCleared()
    fun getString(stringId: Int): String
}
