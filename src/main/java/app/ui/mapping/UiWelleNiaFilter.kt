package app.ui.mapping

import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

/**
 * Represents a sport filter in a listing.
 */
data class UiWelleNiaFilter(
    val name: String,
    val slug: String,
    val cta: UiUniversalLinkFormat,
    val logos: UiLogos,
    val parents: WelleNiaFilterRelations2,
    val children: WelleNiaFilterRelations2,
    var isSelected: Boolean,
    val onClick: () -> Unit
)

// The name that the mappers and screens use for UiWelleNiaFilter
typealias WelleNiaFilter2 = UiWelleNiaFilter
