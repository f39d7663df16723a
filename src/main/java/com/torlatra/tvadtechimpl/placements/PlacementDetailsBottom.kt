/*
 * Fills in Placement's properties for a placement that lists only phone sizes. The tablet list is
 * left empty, and the format and inventory code are the same as in PlacementDetailsPanorama.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementDetailsBottom : Placement() {
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_320,
        SIZE_320_400,
        SIZE_5_120,
        SIZE_5_140,
        SIZE_5_160,
        SIZE_5_285,
        SIZE_5_320,
        SIZE_5_360,
        SIZE_5_400,
        SIZE_5_435
    )
    override val tabletAdSizesForPlacement = ArrayList<AdSize>()
    /**
     * Chosen once from isTablet at construction: panorama_1_wde on tablets and panorama_1 on
     * phones.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("panorama_1_wde") else
        listOf("panorama_1")

    override val inventoryCodeAppNexus = "detail-panorama_1"
}
