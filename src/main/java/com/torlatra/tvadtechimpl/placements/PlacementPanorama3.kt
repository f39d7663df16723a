/*
 * Configures one ad placement for the Placement base class: a fixed AppNexus inventory code,
 * separate phone and tablet size lists, and format names chosen by the inherited isTablet flag.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPanorama3 : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "front-panorama_3"

    /**
     * Longest phone list of these placements, with nineteen entries that add SIZE_1080_1920 and
     * SIZE_371_660 to the usual SIZE_320 and SIZE_5 groups.
     */
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
        SIZE_320_185,
        SIZE_320_240,
        SIZE_320_320,
        SIZE_320_400,
        SIZE_320_480,
        SIZE_356_200,
        SIZE_3_3,
        SIZE_5_120,
        SIZE_5_140,
        SIZE_5_160,
        SIZE_5_285,
        SIZE_5_320,
        SIZE_5_360,
        SIZE_5_400,
        SIZE_5_435,
        SIZE_1080_1920,
        SIZE_371_660,
        SIZE_1_1
    )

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
        SIZE_5_435,
        SIZE_1_1
    )

    /**
     * Built once when the object is constructed, so isTablet at that moment decides between
     * integration_3 and integration_3_wde; panorama_3 and fullscreen come first in both lists.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet)
            listOf("panorama_3", "fullscreen", "integration_3_wde")
        else
            listOf("panorama_3", "fullscreen", "integration_3")
    }
}
