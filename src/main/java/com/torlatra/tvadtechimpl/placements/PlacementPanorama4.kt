/*
 * Configures the front-panorama_4 placement with phone sizes and format names but no tablet sizes.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPanorama4 : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "front-panorama_4"

    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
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
     * Empty, so this placement offers no tablet sizes, unlike PlacementPanorama3.
     */
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = ArrayList()

    /**
     * Evaluated once at construction; isTablet only swaps the third entry between integration_4
     * and integration_4_wde.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet)
            listOf("panorama_4", "fullscreen", "integration_4_wde")
        else
            listOf("panorama_4", "fullscreen", "integration_4")
    }
}
