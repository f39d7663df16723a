/*
 * Hands chosen filter values out and returns the resulting filter map through a callback; it can
 * also open a filter URL.
 */
package callbacks

interface FilterCallbacks {
    fun applyFilters(programType: String, priceModel: String, genreGroups: List<String>, countries: List<String>, minImdb: String, maxImdb: String, minYear: String, maxYear: String, onUpdateFilters: (HashMap<String, ArrayList<String>>) -> Unit)
    fun openFilterUrl(url: String)
}
