/*
 * Holds a tag's name, slug, optional logos and click callback.
 */
package app.ui.mapping

import app.ui.model.UiLogos

data class UiOccasionTag(
    val name: String = "",
    val slug: String = "",
    val image: UiLogos? = UiLogos(),
    val onClick: () -> Unit = {},
)
