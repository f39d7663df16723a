/*
 * Describes a tournament tag shown in the UI.
 */
package app.ui.mapping

import app.ui.model.UiLogos

/**
 * onClick does nothing by default, and image may be null.
 */
data class UiTournamentTag(
    val name: String = "",
    val slug: String = "",
    val image: UiLogos? = UiLogos(),
    val onClick: () -> Unit = {}
)
