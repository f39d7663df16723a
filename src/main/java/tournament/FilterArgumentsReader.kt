/*
 * Reads the selected tournament and sport slugs from the filter sheet's arguments, and returns an
 * empty list when the arguments or a key are missing.
 */
package tournament

import app.filters2.TournamentsFilterSheet
import sport.SelectedSlugs

/**
 * Class that reads the filter arguments provided
 * to the [TournamentsFilterSheet].
 */
class FilterArgumentsReader(private val fragment: TournamentsFilterSheet) : SelectedSlugs {

    /**
     * This key matches the one FilterResultSender writes tournament slugs under.
     */
    override fun getTournamentSlugs(): List<String> {
        return fragment.arguments?.getStringArrayList(
            "EXTRA_TOURNAMENTS_FILTER_OPTION"
        )
            ?: ArrayList()
    }

    override fun getSportSlugs(): List<String> {
        return fragment.arguments?.getStringArrayList(
            "EXTRA_SPORTS_SELECTED"
        )
            ?: ArrayList()
    }
}
