package tournament

import com.torlatra.app.StringIds
import resources.ResourcesRepository
import sport.TournamentsFilterCallback
import tracking.Analytics

/**
 * Class that sends an analytics event whenever a tournament filter is selected
 */
class TournamentAnalyticsTracker(
    private val analytics: Analytics,
    private val resources: ResourcesRepository
) : TournamentsFilterCallback {
    /**
     * Sends the localized tournament-filter label together with the selected tournament name.
     */
    override fun onTournamentSelected(tournamentName: String) {
        analytics.onFilterApplied(resources.getString(StringIds.tournament_filter), tournamentName)
    }
}
