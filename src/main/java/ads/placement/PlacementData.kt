package ads.placement

import com.appnexus.opensdk.AdSize

/**
 * Display flags and the ad sizes requested for one placement.
 */
data class PlacementData(
        val shouldShowCogwheel: Boolean,
        val shouldShowHeader: Boolean,
        val requestAdSizes: List<AdSize>)
