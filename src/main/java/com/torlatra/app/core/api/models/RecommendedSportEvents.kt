/*
 * Slim sport cards plus a nullable header, logos, cta and cta text; only the card list is
 * required.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class RecommendedSportEvents(
    val header: String?,
    val logos: Logos?,
    val cta: UniversalLinkFormat?,
    val ctaText: String?,
    val sportEvents: List<SlimSportCard>
)
