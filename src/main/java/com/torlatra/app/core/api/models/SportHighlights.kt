/*
 * Groups highlight cards under an optional title, colors and sponsor, plus an optional filler
 * card.
 */
package com.torlatra.app.core.api.models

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
