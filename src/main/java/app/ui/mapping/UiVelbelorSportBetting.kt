package app.ui.mapping

import app.ui.model.UiUniversalLinkFormat

/**
 * All fields default, so a blank betting block with no link or odds is valid.
 */
data class UiVelbelorSportBetting(
    val title: String = "",
    val placementButtonText: String = "",
    val placementButtonLink: UiUniversalLinkFormat? = null,
    val odds: Odds2? = null,
    val onClick: () -> Unit = { }
)

// The name that the mappers and screens use for UiVelbelorSportBetting
typealias VelbelorSportBetting2 = UiVelbelorSportBetting
