/*
 * Adapts the analytics interface to the tracker: each event becomes exactly one tracker call made
 * at once, and nothing is stored, so the two events may arrive in any order.
 */
package playprovider.impl

import app.analytics2.AnalyticsTracker
import playprovider.PlayProviderAnalytics
import com.torlatra.app.core.api.models.AnalyticsData
import resources.ResourcesRepository

/**
 * The tracker is held as pulse; both overrides call it and nothing else.
 */
class PlayProviderAnalyticsImpl(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker
): PlayProviderAnalytics {

    /**
     * Records a list view for the given title with the fixed label "user filtered" and an empty
     * third argument.
     */
    override fun setDetailTitle(detailTitle: String) {
        pulse.trackListView(detailTitle, "user filtered", "")
    }

    /**
     * analyticsData may be null and is passed through to the tracker unchanged.
     */
    override fun onPlayProvider(
        playProviderId: String,
        playProviderName: String,
        analyticsData: AnalyticsData?
    ) {
        pulse.trackPlayProviderView(playProviderId, playProviderName, analyticsData)
    }

}
