/*
 * Supplies Placement's properties for a placement whose phone size list is empty and whose tablet
 * list holds all the sizes. The format and inventory code match PlacementDetailsBottom.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

internal class PlacementDetailsPanorama : Placement() {
    override val phoneAdSizesForPlacement = ArrayList<AdSize>()
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_980_120,
        SIZE_980_240,
        SIZE_5_120,
        SIZE_5_140,
        SIZE_5_160,
        SIZE_5_285,
        SIZE_5_320,
        SIZE_5_360,
        SIZE_5_400,
        SIZE_5_435
    )
    /**
     * This is a stored val, so it is computed once when the object is built and is not recomputed
     * if isTablet is read again later.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("panorama_1_wde") else
        listOf("panorama_1")

    override val inventoryCodeAppNexus = "detail-panorama_1"
}
