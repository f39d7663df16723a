/*
 * Filler card whose text, CTA text and link are all required; the link uses the details package's
 * UniversalLinkFormat.
 */
package com.torlatra.app.sport.listing.data.model.highlights

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.UniversalLinkFormat

@Keep
data class SportHighlightsFillerCard(
    val text: String,
    val ctaText: String,
    val cta: UniversalLinkFormat
)
