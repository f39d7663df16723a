/*
 * Supplies the Placement base class with this placement's data: separate phone and tablet AdSize
 * lists, one generic format chosen by isTablet, and a fixed AppNexus inventory code.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

internal class PlacementCategoriesTop : Placement() {
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
        SIZE_320_320,
        SIZE_320_185,
        SIZE_320_400,
        SIZE_356_200,
        SIZE_5_400,
        SIZE_1_1
    )
    override val tabletAdSizesForPlacement = arrayListOf(
        SIZE_980_120,
        SIZE_980_240,
        SIZE_5_400,
        SIZE_1_1
    )
    /**
     * Chosen once, when the object is built: a tablet gets toppanorama_wde and a phone gets
     * toppanorama.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("toppanorama_wde") else
        listOf("toppanorama")
    override val inventoryCodeAppNexus = "other-toppanorama"

}
