/*
 * Holds seven nullable PlacementConfig values, any of which may be null: frontIntegration1, a top
 * and a bottom panorama, and panoramas numbered 1 to 4.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class MainGuideAdConfig(
    val frontIntegration1: PlacementConfig?,
    val frontPanoramaTop: PlacementConfig?,
    val frontPanorama1: PlacementConfig?,
    val frontPanorama2: PlacementConfig?,
    val frontPanorama3: PlacementConfig?,
    val frontPanorama4: PlacementConfig?,
    val frontPanoramaBottom: PlacementConfig?,
)
