/*
 * Supplies Placement's properties for the front-panorama_2 inventory code. Its tablet sizes equal
 * PlacementPanorama1's, and its phone list is that class's list minus four sizes.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPanorama2 : Placement() {
    // Ad sizes for phones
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
    // Ad sizes for tablets
    override val tabletAdSizesForPlacement = arrayListOf(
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
     * Both device classes keep panorama_2 and fullscreen and differ only in the integration entry:
     * integration_2_wde on tablets and integration_2 on phones.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("panorama_2", "fullscreen", "integration_2_wde") else
        listOf("panorama_2", "fullscreen", "integration_2")
    override val inventoryCodeAppNexus = "front-panorama_2"
}
