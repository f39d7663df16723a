package ads.placement

import com.torlatra.app.ads.simpleframework.AdUiState

/**
 * creativeId defaults to null; keywords hold the targeting values for the ad request.
 */
data class AdMetaData(
        val inventoryCode: String,
        val memberId: Int,
        val creativeId: Int? = null,
        val keywords : Map<String, List<String>>,
        val placementData: PlacementData,
        val adInitBehaviour: AdInitBehaviour,
        val adFailedBehaviour: AdUiState) {
    /** The placement's display flags and sizes, under the name the ad views read. */
    val layout: PlacementData get() = placementData
    /** The ad's state after a failed load, under the name the ad views read. */
    val uiState: AdUiState get() = adFailedBehaviour
    /** The placement's display flags, under the name the ad list reads for the cogwheel. */
    val settings: PlacementData get() = placementData
}
