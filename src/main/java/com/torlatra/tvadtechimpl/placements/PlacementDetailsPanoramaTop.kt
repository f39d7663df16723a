/*
 * Supplies Placement's properties for the detail-toppanorama inventory code, with two generic
 * formats for each device class. Both size lists share the same eight SIZE_5_* entries; phones add
 * five SIZE_320_* sizes and tablets add two SIZE_980_* sizes.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementDetailsPanoramaTop : Placement() {
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_320,
        SIZE_320_185,
        SIZE_320_240,
        SIZE_320_160,
        SIZE_320_400,
        SIZE_5_120,
        SIZE_5_140,
        SIZE_5_160,
        SIZE_5_285,
        SIZE_5_320,
        SIZE_5_360,
        SIZE_5_400,
        SIZE_5_435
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
        SIZE_5_435
    )
    /**
     * Both lists hold two entries, and tablets take the _wde variant of each: toppanorama_wde and
     * integration_top_wde instead of toppanorama and integration_top.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("toppanorama_wde", "integration_top_wde") else
        listOf("toppanorama", "integration_top")
    override val inventoryCodeAppNexus = "detail-toppanorama"
}
