/*
 * Declares the navigation that a content list asks its host for.
 */
package app.ui.nav

/**
 * Navigation from a content list: its filter pane, and the broadcast and program pages.
 */
interface ContentNavigationContract {
    /**
     * Opens the filter pane with the current filter values. onUpdateFilters receives the chosen
     * filters, which may be null.
     */
    fun showFilterPane(
        myChannels: Boolean,
        programType: String,
        priceModel: String,
        genreGroups: List<String>,
        countries: List<String>,
        minImdb: String,
        maxImdb: String,
        minYear: String,
        maxYear: String,
        onUpdateFilters: ((filtersPreSelected: HashMap<String, ArrayList<String>>?) -> Unit),
    )

    fun openBroadcast(broadcastId: String)

    fun openProgram(slug: String, programId: String)
}
