/*
 * Defines a takeover Placement whose phone and tablet size lists hold the same two explicit AdSize
 * values rather than shared constants.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementTakeover : Placement() {
    override val inventoryCodeAppNexus: String = "front-takeover"

    override val phoneAdSizesForPlacement: ArrayList<AdSize> =
       arrayListOf(AdSize(1, 1), AdSize(1920, 1080))

    override val tabletAdSizesForPlacement: ArrayList<AdSize> =
            arrayListOf(AdSize(1, 1), AdSize(1920, 1080))

    /**
     * Because both size lists match, the format name is the only thing that differs between
     * tablets and phones.
     */
    override val genericAdFormats: List<String> = when {
        isTablet -> listOf("takeover_wde")
        else -> listOf("takeover")
    }

}
