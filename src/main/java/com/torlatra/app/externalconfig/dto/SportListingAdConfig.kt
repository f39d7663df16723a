/*
 * Ad placement settings for the sport listing: a top panorama and four numbered panoramas, each of
 * them optional.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SportListingAdConfig(
    val otherPanoramaTop: PlacementConfig?,
    val otherPanorama1: PlacementConfig?,
    val otherPanorama2: PlacementConfig?,
    val otherPanorama3: PlacementConfig?,
    val otherPanorama4: PlacementConfig?,
)
