package app.ui.mapping

import app.ui.model.UiUniversalLinkFormat

/**
 * One expert fact of a Velbelor module: its text, the clickout label and the link it opens, if any.
 */
data class UiSportFact(
    val text: String,
    val clickoutText: String,
    val clickoutLink: UiUniversalLinkFormat?,
    val onClick: () -> Unit
)

// The name that the facts block uses for UiSportFact
typealias VelbelorSportFact2 = UiSportFact
