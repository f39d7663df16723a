/*
 * Configures the front-toppanorama placement: phone and tablet size lists plus format names that
 * depend on the inherited isTablet flag.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPanoramaTop : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "front-toppanorama"

    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
        SIZE_320_185,
        SIZE_320_240,
        SIZE_320_320,
        SIZE_320_400,
        SIZE_356_200,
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
     * Same entries in the same order as the tablet list of PlacementPanorama3.
     */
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
     * Read once at construction; unlike the numbered front panoramas there is no fullscreen entry,
     * and the tablet branch adds _wde to both names.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet)
            listOf("toppanorama_wde", "integration_top_wde")
        else
            listOf("toppanorama", "integration_top")
    }
}
