/*
 * Supplies Placement's properties for a placement whose phone and tablet size lists are identical.
 * Both the generic format and the AppNexus inventory code switch on isTablet.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

internal class PlacementDetailsTop : Placement() {
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_290_82,
        SIZE_5_120,
        SIZE_5_140,
        SIZE_5_160,
        SIZE_5_285,
        SIZE_5_320,
        SIZE_5_360,
        SIZE_5_435
    )
    override val tabletAdSizesForPlacement = arrayListOf(
        SIZE_290_82,
        SIZE_5_120,
        SIZE_5_140,
        SIZE_5_160,
        SIZE_5_285,
        SIZE_5_320,
        SIZE_5_360,
        SIZE_5_435
    )
    /**
     * Phones get integration_1_wde, paired with detail-integration_1 below; tablets get
     * integration_2_wde, paired with detail-integration_2. Both values are read from isTablet
     * once, at construction.
     */
    override val genericAdFormats: List<String> = if (isTablet)
        listOf("integration_2_wde") else
        listOf("integration_1_wde")

    override val inventoryCodeAppNexus= if (isTablet)
        "detail-integration_2" else
        "detail-integration_1"
}
