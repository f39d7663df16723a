/*
 * Supplies Placement's properties for a native placement with one phone size, no tablet sizes and
 * the front_native inventory code.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

internal class PlacementNative : Placement() {
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(SIZE_500_90)
    override val tabletAdSizesForPlacement = ArrayList<AdSize>()
    override val genericAdFormats: List<String> = listOf("native")
    override val inventoryCodeAppNexus = "front_native"
    /**
     * The setter is private and this class never assigns it, so it stays false for every instance.
     */
    override var shouldShowCogwheelButton = false
        private set
}
