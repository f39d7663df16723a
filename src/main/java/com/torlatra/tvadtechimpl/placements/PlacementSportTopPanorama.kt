/*
 * Configures a Placement with the same phone and tablet size lists as the panorama_4 placement,
 * but with its own inventory code and format names.
 */
package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize

class PlacementSportTopPanorama : Placement() {
  override val inventoryCodeAppNexus: String = "other-toppanorama"

  override val phoneAdSizesForPlacement: ArrayList<AdSize> =
      arrayListOf(SIZE_320_160, SIZE_320_320, SIZE_320_400, SIZE_356_200, SIZE_5_400, SIZE_1_1)

  override val tabletAdSizesForPlacement: ArrayList<AdSize> =
      arrayListOf(SIZE_980_120, SIZE_980_240, SIZE_5_400, SIZE_1_1)

  /**
   * Fixed when the object is built, using the inherited isTablet value.
   */
  override val genericAdFormats: List<String> = when {
    isTablet -> listOf("toppanorama_wde")
    else -> listOf("toppanorama")
  }
}
