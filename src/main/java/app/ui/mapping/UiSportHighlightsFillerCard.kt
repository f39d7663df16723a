package app.ui.mapping

import app.ui.model.UiUniversalLinkFormat

/**
 * The link is private, so callers reach it only through onClick, and it still counts in equality.
 */
data class UiSportHighlightsFillerCard(
    val text: String,
    val ctaText: String,
    private val cta: UiUniversalLinkFormat,
    val onClick: () -> Unit
)

// The name that the mappers and screens use for UiSportHighlightsFillerCard
typealias SportHighlightsFillerCard2 = UiSportHighlightsFillerCard
