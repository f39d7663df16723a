/*
 * Phones request six sizes, from 320 to 356 wide. Tablets request two 980-wide sizes. Both also
 * allow 1x1.
 */
package com.torlatra.tvadtechimpl.placements

/**
 * @see Placement
 */
class PlacementCategoriesNotTop : Placement() {
    override val genericAdFormats: List<String> =
        if (isTablet) {
            listOf("panorama_1_wde")
        } else {
            listOf("panorama_1")
        }

    /**
     * With prefix "se" on a phone, the request code becomes "se-tv-apa-other-panorama_1".
     */
    override val inventoryCodeAppNexus = "other-panorama_1"
    override val phoneAdSizesForPlacement = arrayListOf(
        SIZE_320_160,
        SIZE_320_320,
        SIZE_320_185,
        SIZE_320_400,
        SIZE_356_200,
        SIZE_1_1
    )
    override val tabletAdSizesForPlacement = arrayListOf(SIZE_980_120, SIZE_980_240, SIZE_1_1)
}
