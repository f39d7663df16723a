/*
 * Configures a placement under the other-toppanorama inventory code, the same code
 * PlacementSponsorPanorama uses, with short phone and tablet size lists.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPlay : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "other-toppanorama"

    /**
     * Adds SIZE_320_240 and SIZE_320_160 to the phone sizes PlacementSponsorPanorama requests for
     * the same code.
     */
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_320,
        SIZE_320_240,
        SIZE_320_160,
        SIZE_320_400,
        SIZE_356_200,
        SIZE_5_400,
        SIZE_1_1
    )
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_980_120,
        SIZE_980_240,
        SIZE_5_400,
        SIZE_1_1
    )

    /**
     * Fixed at construction from isTablet.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet) listOf("toppanorama_wde") else listOf("toppanorama")
    }

}
