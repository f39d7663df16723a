/*
 * Lets callers close a filter dialog or apply tournament and sport slug selections.
 */
package sport

interface FilterDialog {
    fun cancel()
    fun applyFilters(tournamentsSlugs: List<String>, sportsSlugs: List<String>)
    fun dismiss()
}
