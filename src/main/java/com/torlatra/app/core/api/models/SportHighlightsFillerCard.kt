/*
 * Holds a filler card's text, call-to-action label and its link target.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportHighlightsFillerCard(
    val text: String,
    val ctaText: String,
    val cta: UniversalLinkFormat
)
