/*
 * Forwards detail-screen events to the analytics tracker. Opening a detail logs a list view under
 * its title with the fixed "user filtered" label and an empty third argument.
 */
package playstart

import app.analytics2.AnalyticsTracker
import resources.ResourcesRepository
import callbacks.DetailActionListener
import com.torlatra.app.core.api.models.AnalyticsData

class PlayStartAnalytics(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker
) : DetailActionListener {

    override fun onDetailOpened(detailTitle: String) {
        pulse.trackListView(
            detailTitle,
            "user filtered",
            "")

    }

    override fun trackAnalytics(analyticsData: AnalyticsData) {
        pulse.trackAnalyticsData(analyticsData)
    }
}
