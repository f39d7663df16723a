/*
 * Answers each DetailsNavigator callback with one call on the analytics tracker and performs no
 * navigation itself.
 */
package playstart2

import app.analytics2.AnalyticsTracker
import app.details.view.DetailsNavigator
import resources.ResourcesRepository

class PlayStartAnalytics(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker
) : DetailsNavigator {
    override fun showTitle(title: String) {
        pulse.trackListingView("set", title)
    }

    override fun openDetails(listTitle: String, listType: String, detailTitle: String) {
        // Arguments go to the tracker in reverse order: the detail title first, the list title
        // last.
        pulse.trackListView(detailTitle, listType, listTitle)
    }

    override fun navigateBack() {
        pulse.trackSessionEnd()
    }

    override fun navigateHome() {
        pulse.trackBackground()
    }
}
