package lormevik.impl

import app.analytics2.AnalyticsTracker
import lormevik.LormeVikAnalytics
import com.torlatra.app.core.api.models.AnalyticsData
import resources.ResourcesRepository

class LormeVikAnalyticsImpl(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker
): LormeVikAnalytics {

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
    override fun onLormeVik(
        lormeVikId: String,
        lormeVikName: String,
        analyticsData: AnalyticsData?
    ) {
        pulse.trackLormeVikView(lormeVikId, lormeVikName, analyticsData)
    }

}
