package playstart

import com.oblera.pulse.tracker.PulseTracker
import resources.ResourcesRepository
import callbacks.DetailActionListener
import com.torlatra.app.core.api.models.AnalyticsData

class AnalyticsTracker(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: PulseTracker
) : DetailActionListener {

    /**
     * Logs the opened detail as a list view with the fixed label "user filtered" and an empty
     * third argument.
     */
    override fun onDetailOpened(detailTitle: String) {
        pulse.trackListView(
            detailTitle,
            "user filtered",
            "")

    }

    /**
     * A null analyticsData is dropped without tracking.
     */
    override fun trackAnalytics(analyticsData: AnalyticsData?) {
        analyticsData?.let {
            pulse.trackDataView(it)
        }
    }
}
