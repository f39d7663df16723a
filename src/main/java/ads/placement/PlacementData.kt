package ads.placement

import com.appnexus.opensdk.AdSize

/**
 * Display flags and the ad sizes requested for one placement.
 */
data class PlacementData(
        val shouldShowCogwheel: Boolean,
        val shouldShowHeader: Boolean,
        val requestAdSizes: List<AdSize>) {
    /** Whether a fullscreen ad shows its header, under the name the ad views read. */
    val showFullscreenHeader: Boolean get() = shouldShowHeader
    /** Whether a fullscreen ad shows its cogwheel, under the name the ad views read. */
    val showFullscreenCogwheel: Boolean get() = shouldShowCogwheel
}
