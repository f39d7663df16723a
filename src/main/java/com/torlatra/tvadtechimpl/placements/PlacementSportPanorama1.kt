/*
 * Configures the other-panorama_1 placement: phone and tablet size lists and a one-name format
 * list picked by isTablet.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementSportPanorama1 : Placement() {
    override val inventoryCodeAppNexus: String
        get() = "other-panorama_1"

    /**
     * Same entries as the phone list of PlacementSportPanorama3; it adds SIZE_320_480 to what
     * PlacementSportPanorama2 requests.
     */
    override val phoneAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_320_160,
        SIZE_320_320,
        SIZE_320_400,
        SIZE_320_480,
        SIZE_356_200,
        SIZE_5_400,
        SIZE_1_1
    )
    override val tabletAdSizesForPlacement: ArrayList<AdSize> = arrayListOf(
        SIZE_980_120,
        SIZE_980_240,
        SIZE_5_400,
        SIZE_1_1
    )
    /**
     * Evaluated once when the object is constructed.
     */
    override val genericAdFormats: List<String> = run {
        if (isTablet) listOf("panorama_1_wde") else listOf("panorama_1")
    }

}
