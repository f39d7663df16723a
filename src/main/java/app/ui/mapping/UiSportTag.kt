/*
 * UI sport tag; defaults give empty text, default logos, no-op click.
 */
package app.ui.mapping

import app.ui.model.UiLogos

data class UiSportTag (
    val name: String = "",
    val slug: String = "",
    val image: UiLogos = UiLogos(),
    val onClick: () -> Unit = { }
)
