/*
 * Configures the front-panorama_bottom placement with phone sizes only and a single format name.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPanoramaBottom : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "front-panorama_bottom"

    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
        SIZE_320_320,
        SIZE_320_400,
        SIZE_320_680,
        SIZE_320_980,
        SIZE_5_320,
        SIZE_5_400,
        SIZE_5_680,
        SIZE_5_980
    )

    /**
     * Holds no tablet sizes.
     */
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = ArrayList()

    /**
     * Same single-entry list whatever isTablet is, unlike every other placement here.
     */
    override val genericAdFormats: List<String> = run {
        listOf("panorama_bottom")
    }
}
