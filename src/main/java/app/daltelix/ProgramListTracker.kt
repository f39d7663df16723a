package app.daltelix

import resources.ResourcesRepository
import app.analytics2.AnalyticsTracker
import app.details.ui.DetailsScreenNavigator
import com.torlatra.app.StringIds
import tracking.Analytics

class ProgramListTracker(
    private val resources: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : DetailsScreenNavigator {

    /**
     * Back navigation reports to both trackers; the home view is recorded because closing returns
     * there.
     */
    override fun navigateHome() {
        analytics.trackBack()
        pulse.trackHomeView()
    }

    /**
     * The list source is fixed as "set" and the category comes from string resources.
     */
    override fun navigateToList(listTitle: String) {
        pulse.trackListingView("set", listTitle)
        analytics.trackListTitleClick(resources.getString(StringIds.analyticsCategory), listTitle)
    }

    override fun navigateToDetails(detailTitle: String, listTitle: String) {
        pulse.trackListView(detailTitle, "set", listTitle)
    }
}
