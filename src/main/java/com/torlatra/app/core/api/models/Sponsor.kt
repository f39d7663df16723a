/*
 * Sponsor display data: text with optional colour, logos, an optional link, and tracking links
 * whose entries may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Sponsor(
    val text: String,
    val textColor: ColorSet?,
    val logos: Logos,
    val cta: UniversalLinkFormat?,
    val impTrackingLinks: List<String?>,
)
