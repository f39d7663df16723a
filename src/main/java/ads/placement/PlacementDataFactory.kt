/*
 * Turns a placement into display data. The cogwheel and header flags start from the app's global
 * ad config, and the request sizes come from the placement. createPlacementData then packages
 * these values, which are fixed at construction, so repeated calls return equal data.
 */
package ads.placement

import com.appnexus.opensdk.AdSize
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.placements.Placement
import com.torlatra.tvadtechimpl.placements.PlacementDetailsTop

class PlacementDataFactory(placement: Placement) {
    private var adSizes: List<AdSize> = listOf()
    private var shouldShowCogwheel: Boolean
    private var shouldShowHeader: Boolean
    init {
        shouldShowCogwheel = App.configValue.ads.showCogwheel
        shouldShowHeader = App.configValue.ads.showAdHeader
        adSizes = placement.requestAdSizes

        // A details-top placement never shows the cogwheel, whatever the global setting says,
        // while every other placement keeps the configured flag.
        when(placement) {
            is PlacementDetailsTop -> {
                shouldShowCogwheel = false
            }
        }
    }

    fun createPlacementData(): PlacementData {
        return PlacementData(shouldShowCogwheel, shouldShowHeader, adSizes)
    }
}
