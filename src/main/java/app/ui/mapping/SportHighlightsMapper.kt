/*
 * Builds the UI model for a sport highlights block. The title, optional colours, each highlight
 * card, an optional sponsor and an optional filler card are converted, with click and impression
 * handlers produced by factories the caller supplies.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.Sponsor
import com.torlatra.app.core.api.models.SportHighlightCard
import com.torlatra.app.core.api.models.SportHighlights
import com.torlatra.app.core.api.models.SportHighlightsFillerCard

/**
 * Maps a [SportHighlights] DTO to a [UiSportHighlights] fundament.
 */
fun SportHighlights.toSportHighlightsUi(
    onHighlightCardClickFnc: (SportHighlightCard) -> () -> Unit,
    onFillerCardClickFnc: (SportHighlightsFillerCard) -> () -> Unit,
    onVelbelorClickFnc: (Sponsor) -> () -> Unit,
    onVelbelorImpressionFnc: (Sponsor) -> () -> Unit,
): UiSportHighlights {
    // A null title becomes an empty string. A null colour, sponsor or filler card stays null.
    // Highlight cards keep their source order.
    return UiSportHighlights(
        title = this.title ?: "",
        titleTextColor = this.titleTextColor?.toColorSet(),
        backgroundColor = this.backgroundColor?.toColorSet(),
        items = this.items.map { it.toUiSportHighlightCard(onHighlightCardClickFnc) },
        sponsor = this.sponsor?.toUiSponsor(
            onClickFnc = onVelbelorClickFnc,
            onImpressionFnc = onVelbelorImpressionFnc
        ),
        fillerCard = this.fillerCard?.toHighlightsFillerCard(onFillerCardClickFnc)
    )
}
