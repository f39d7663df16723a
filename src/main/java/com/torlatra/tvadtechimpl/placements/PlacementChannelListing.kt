/*
 * Overrides the values that Placement reads for one ad spot: the sizes offered on phones and on
 * tablets, the generic format name, and the inventory code.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementChannelListing : Placement() {
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_320,
        SIZE_320_240,
        SIZE_320_160,
        SIZE_320_185,
        SIZE_320_400,
        SIZE_356_200,
        SIZE_5_400,
        SIZE_1_1
    )
    /**
     * Tablets get only SIZE_5_400 and SIZE_1_1, while phones get the full 320-wide set.
     */
    override val tabletAdSizesForPlacement = arrayListOf(
        SIZE_5_400,
        SIZE_1_1
    )
    /**
     * isTablet is read once, when the object is built, so the format list does not follow later
     * changes of device type.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("toppanorama_wde") else
        listOf("toppanorama")
    /**
     * This is the same inventory code as PlacementCategoriesTop, so both placements share one
     * AppNexus inventory.
     */
    override val inventoryCodeAppNexus = "other-toppanorama"

}
