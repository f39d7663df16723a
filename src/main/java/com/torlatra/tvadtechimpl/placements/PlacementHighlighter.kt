/*
 * Defines the front-highlighter ad placement: phone sizes depend on the ads variant, tablets get
 * no sizes, and no close button is shown.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementHighlighter: Placement() {
    /**
     * This when has no else branch, so it must cover every AdsVariant value to compile.
     */
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = when (adsVariant) {
        AdsVariant.SWEDEN -> arrayListOf(SIZE_500_310, SIZE_320_320)
        AdsVariant.NORWAY -> arrayListOf(SIZE_320_250, SIZE_500_310)
    }
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = arrayListOf()

    override val inventoryCodeAppNexus: String = "front-highlighter"

    override val genericAdFormats = listOf("highlighter")

    override var shouldShowCloseButton: Boolean = false

    override fun skipAdPlaceholderImage() = true

}
