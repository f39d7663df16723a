/*
 * Configures a placement under the other-toppanorama inventory code with a five-entry phone list
 * and a four-entry tablet list.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementSponsorPanorama : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "other-toppanorama"

    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_320,
        SIZE_320_400,
        SIZE_356_200,
        SIZE_5_400,
        SIZE_1_1
    )
    /**
     * Identical to the tablet sizes of PlacementPlay.
     */
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_980_120,
        SIZE_980_240,
        SIZE_5_400,
        SIZE_1_1
    )
    /**
     * Same two format lists as PlacementPlay, picked once at construction by isTablet.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet) listOf("toppanorama_wde") else listOf("toppanorama")
    }
}
