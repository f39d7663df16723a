/*
 * Supplies a Placement with an AppNexus inventory code, phone and tablet ad size lists, and a
 * format name chosen by the inherited isTablet flag.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementSportPanorama4 : Placement() {
  override val inventoryCodeAppNexus: String = "other-panorama_4"

  override val phoneAdSizesForPlacement: ArrayList<AdSize> =
      arrayListOf(SIZE_320_160, SIZE_320_320, SIZE_320_400, SIZE_356_200, SIZE_5_400, SIZE_1_1)

  override val tabletAdSizesForPlacement: ArrayList<AdSize> =
      arrayListOf(SIZE_980_120, SIZE_980_240, SIZE_5_400, SIZE_1_1)

  /**
   * Computed once at construction, so later changes to isTablet do not switch this list.
   */
  override val genericAdFormats: List<String> = when {
    isTablet -> listOf("panorama_4_wde")
    else -> listOf("panorama_4")
  }

}
