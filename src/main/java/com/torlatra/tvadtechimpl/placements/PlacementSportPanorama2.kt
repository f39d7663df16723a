/*
 * Configures the other-panorama_2 placement with phone and tablet size lists and a single format
 * name that depends on isTablet.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementSportPanorama2 : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "other-panorama_2"

    /**
     * Lacks SIZE_320_480, which both other sport panorama placements include on phones.
     */
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
        SIZE_320_320,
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
     * The _wde name is used only when isTablet is true at construction.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet) listOf("panorama_2_wde") else listOf("panorama_2")
    }

}
