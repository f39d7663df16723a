/*
 * Holds tournament data for the UI. currentSeason and links may be null, while sport and logos are
 * already in UI types.
 */
package app.ui.mapping

import app.ui.model.UiLogos
import app.ui.model.UiPageMeta
import app.ui.model.UiUniversalLinkWithText

class Tournament(
    val id: String,
    val name: String,
    val slug: String,
    val description: String,
    val sport: UiPageMeta,
    val country: NameSlug,
    val logos: UiLogos,
    val currentSeason: UiSeasonRange?,
    val standingsEnabled: Boolean,
    val links: List<UiUniversalLinkWithText>?,
)
