/*
 * Supplies Placement's properties for the front-panorama_1 inventory code, with three generic
 * formats for each device class. Its phone size list is the longest of these placements.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementPanorama1 : Placement() {
    /**
     * Compared with PlacementPanorama2's phone list, this one adds SIZE_320_480, SIZE_3_3,
     * SIZE_1080_1920 and SIZE_371_660.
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
     * Only the third entry depends on isTablet: integration_1_wde on tablets and integration_1 on
     * phones. The entries panorama_1 and fullscreen are shared by both.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("panorama_1", "fullscreen", "integration_1_wde") else
        listOf("panorama_1", "fullscreen", "integration_1")
    override val inventoryCodeAppNexus = "front-panorama_1"
}
