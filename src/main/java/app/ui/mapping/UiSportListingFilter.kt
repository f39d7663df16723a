package app.ui.mapping

import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

/**
 * Represents a sport filter in a listing.
 */
data class UiSportListingFilter(
    val name: String,
    val slug: String,
    val cta: UiUniversalLinkFormat,
    val logos: UiLogos,
    val parents: SportListingFilterRelations2,
    val children: SportListingFilterRelations2,
    var isSelected: Boolean,
    val onClick: () -> Unit
)

// The name that the mappers and screens use for UiSportListingFilter
typealias SportListingFilter2 = UiSportListingFilter

// The slug relations of a filter, as the API gives them
typealias SportListingFilterRelations2 = com.torlatra.app.core.api.models.SportListingFilterRelations
