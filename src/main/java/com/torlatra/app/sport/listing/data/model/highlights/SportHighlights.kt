/*
 * Highlight section holding a non-null list of cards, with optional title, colours, sponsor and
 * filler card.
 */
package com.torlatra.app.sport.listing.data.model.highlights

import androidx.annotation.Keep

@Keep
data class SportHighlights(
    val title: String?,
    val backgroundColor: ColorSet?,
    val titleTextColor: ColorSet?,
    val items: List<SportHighlightCard>,
    val sponsor: Sponsor?,
    val fillerCard: SportHighlightsFillerCard?
)
