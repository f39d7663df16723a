/*
 * Defines the other-highlighter placement, which uses the same highlighter format as the front
 * one; only its Sweden phone sizes differ, with SIZE_320_160 instead of SIZE_320_320.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementOtherHighlighter: Placement() {
    /**
     * With no else branch, a new AdsVariant value needs a case added here.
     */
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = when (adsVariant) {
        AdsVariant.SWEDEN -> arrayListOf(SIZE_500_310, SIZE_320_160)
        AdsVariant.NORWAY -> arrayListOf(SIZE_320_250, SIZE_500_310)
    }
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = arrayListOf()

    override val inventoryCodeAppNexus = "other-highlighter"

    override val genericAdFormats = listOf("highlighter")

    override var shouldShowCloseButton: Boolean = false

    override fun skipAdPlaceholderImage() = true

}
