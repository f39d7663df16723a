/*
 * Holds a title and button text, plus an optional link and odds.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class VelbelorSportBetting(
    val title: String,
    val placementButtonText: String,
    val placementButtonLink: UniversalLinkFormat?,
    val odds: Odds?,
)
