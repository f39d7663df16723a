/*
 * The whole filter set goes into applyFilters at once and the result comes back through its
 * callback, which may receive null; removeFilter drops one filter by its id.
 */
package playprovider.filter

interface PlayProviderFilterView {
    /**
     * Filter values are passed as strings, including IMDb and year bounds; onUpdateFilters
     * receives the resulting filter map keyed by filter name.
     */
    fun applyFilters(
        myChannels: Boolean,
        programType: String,
        priceModel: String,
        genreGroups: List<String>,
        countries: List<String>,
        minImdb: String,
        maxImdb: String,
        minYear: String,
        maxYear: String,
        onUpdateFilters: (HashMap<String, ArrayList<String>>?) -> Unit
    )

    /**
     * Removes one applied filter by its id.
     */
    fun removeFilter(id: Int)
}
