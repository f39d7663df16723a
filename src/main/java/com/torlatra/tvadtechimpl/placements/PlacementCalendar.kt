/*
 * Phones request one 5x65 ad under front-integration_1, tagged front_integration_1. Tablets get no
 * sizes and no generic formats.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

/**
 * @see Placement
 */
class PlacementCalendar : Placement() {
    /**
     * isTablet is read once, when the placement is built.
     */
    override val genericAdFormats: List<String> =
        if (isTablet) {
            emptyList()
        } else {
            listOf("front_integration_1")
        }

    override val inventoryCodeAppNexus = "front-integration_1"
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(SIZE_5_65)
    override val tabletAdSizesForPlacement = arrayListOf<AdSize>()

}
