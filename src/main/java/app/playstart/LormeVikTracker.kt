package app.playstart

import app.analytics2.AnalyticsTracker
import lormevik.filter.LormeVikListener
import tracking.Analytics
import resources.ResourcesRepository

class LormeVikTracker(
    private val resourcesRepository: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : LormeVikListener {

    override fun onLormeVikSelected(lormeVik: String) {
        // Only the pulse tracker records the selection; resourcesRepository and analytics are held
        // but not read here.
        pulse.trackLormeVik(lormeVik)
    }
}
