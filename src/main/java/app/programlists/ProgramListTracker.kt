package app.programlists

import resources.ResourcesRepository
import app.analytics2.AnalyticsTracker
import app.details.ui.DetailsScreenNavigator
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.AnalyticsData
import contract.ProgramListUseCase
import tracking.Analytics

class ProgramListTracker(
    private val resources: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : DetailsScreenNavigator, ProgramListUseCase {

    /** The title of the list that trackScreenView reported last. */
    private var listTitle = ""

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

    /**
     * A list with analytics data is reported as a program list view, one without as a listing
     * view of type "set".
     */
    override fun trackScreenView(title: String, analyticsData: AnalyticsData?) {
        listTitle = title
        if (analyticsData != null) {
            pulse.trackProgramListView(title, analyticsData)
        } else {
            pulse.trackListingView("set", title)
        }
    }

    /** The sponsor's impression is reported as a sponsored module with its tracking link. */
    override fun trackImpression(impressionTrackingLink: String) {
        pulse.trackSponsoredModule(listTitle, impressionTrackingLink, null)
    }

    override fun trackProgramListClick() = navigateToList(listTitle)

    override fun trackProgramCardClick(cardTitle: String, listTitle: String) =
        navigateToDetails(cardTitle, listTitle)
}
