/*
 * Groups the optional mainGuide and welleNia ad settings; either may be null.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val mainGuide: MainGuideAdConfig?,
    val welleNia: SportListingAdConfig?
)
