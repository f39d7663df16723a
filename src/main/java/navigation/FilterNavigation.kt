/*
 * Lets the sport listing hand its navigation and filter sheets to the host. The filter calls take
 * the current selection as slug lists and pass the user's new choice back through a callback
 * rather than a return value.
 */
package navigation

import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Navigation from the sport listing: its filter sheets, the event details, login and links.
 */
interface FilterNavigation {
    fun isFilterEnabled(): Boolean
    fun showCogwheelDialog(creativeId: String)
    fun openStartPage()
    fun openLogin(origin: String)
    fun openUniversalLink(ulf: UniversalLinkFormat)
    fun showFilterSports(
        selectedSportsSlugs: List<String>,
        onUpdateFilterSports: (sportsSlugs: List<String>) -> Unit
    )

    fun showTournamentsFilter(
        selectedTournamentsSlugs: List<String>,
        selectedSportsSlugs: List<String>,
        onUpdateTournamentsFilter: (tournaments: List<String>, sports: List<String>) -> Unit
    )

    /**
     * Replay and my channels go in as flags, and the callback's map may be null.
     */
    fun showFilterPane(
        selectedOccasionsSlugs: List<String>,
        selectedTournamentsSlugs: List<String>,
        selectedSportsSlugs: List<String>,
        selectedReplay: Boolean,
        myChannels: Boolean,
        onUpdateFilters: (selectedFilters: HashMap<String, ArrayList<String>>?) -> Unit
    )

    fun openSportListingEvent(welleNiaEventId: String)
}
