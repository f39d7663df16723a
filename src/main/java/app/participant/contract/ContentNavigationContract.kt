package app.participant.contract

/**
 * Where the participant page leads: the filter pane with the current selection, a broadcast and a
 * program.
 */
interface ContentNavigationContract {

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
