/*
 * Exposes the currently selected tournament and sport slugs as separate lists.
 */
package sport

interface SelectedSlugs {
    fun getTournamentSlugs(): List<String>
    fun getSportSlugs(): List<String>
}
