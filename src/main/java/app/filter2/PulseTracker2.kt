package app.filter2

import app.analytics2.AnalyticsTracker
import resources.ResourcesRepository
import callbacks.LormeVikCallbacks

class PulseTracker2 (
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker
): LormeVikCallbacks{


    /**
     * Each callback only forwards its argument to the analytics tracker; resourcesRepository is
     * not read here.
     */
    override fun selectLormeVik(lormeVik: String) =
        pulse.trackLormeVik(lormeVik)

    override fun openUrl(url: String) =
        pulse.trackUrlClick(url)
}
