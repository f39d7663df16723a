/*
 * Maps an API SportHighlightsFillerCard to SportHighlightsFillerCard2, copying both texts and
 * converting cta through map().
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportHighlightsFillerCard

/**
 * onClickFnc runs with this card as receiver, and the lambda it returns is kept.
 */
public fun SportHighlightsFillerCard.toHighlightsFillerCard(onClickFnc: SportHighlightsFillerCard.() -> () -> Unit): SportHighlightsFillerCard2 = SportHighlightsFillerCard2(
    text = this@toHighlightsFillerCard.text,
    ctaText = this@toHighlightsFillerCard.ctaText,
    cta = this@toHighlightsFillerCard.cta.map(),
    onClick = onClickFnc()
)
