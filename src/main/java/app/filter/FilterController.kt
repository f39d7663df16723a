/*
 * Contract for opening, applying or cancelling filters; applied selections map key strings to
 * value lists.
 */
package app.filter

interface FilterController {
    fun openFilters(origin: String)
    fun applyFilters(selectedFilters: Map<String, List<String>>)
    fun cancel()
}
