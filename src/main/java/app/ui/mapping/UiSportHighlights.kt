/*
 * A titled sport highlights section holding cards, optional colors, sponsor and filler card,
 * usable as a UiItem.
 */
package app.ui.mapping

import app.ui.common.UiItem
import app.ui.model.UiSponsor

data class UiSportHighlights(
    val title: String,
    val backgroundColor: UiColorSet?,
    val titleTextColor: UiColorSet?,
    val items: List<UiSportHighlightCard>,
    val sponsor: UiSponsor?,
    val fillerCard: SportHighlightsFillerCard2?,
) : UiItem
