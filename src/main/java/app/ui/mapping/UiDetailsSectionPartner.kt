/*
 * Holds the UI state for a partner block in a details section, with its images, link, colors and
 * click and impression callbacks.
 */
package app.ui.mapping

import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

/**
 * Every field has a default, so callers may build an empty partner; unset callbacks do nothing.
 */
data class UiDetailsSectionPartner(
    val campaignId: String = "",
    val text: String = "",
    val image: UiImage = UiImage(),
    val images: UiLogos = UiLogos(),
    val bannerImage: UiImage? = null,
    val bannerImages: UiLogos = UiLogos(),
    val link: UiUniversalLinkFormat = UiUniversalLinkFormat(),
    val impTrackingLinks: List<String> = emptyList(),
    val foregroundColor: String? = null,
    val foregroundColorSet: UiColorSet? = null,
    val backgroundColor: String? = null,
    val backgroundColorSet: UiColorSet? = null,
    val onClick: () -> Unit = {},
    val onImpression: () -> Unit = {}
)

// The name that the mappers and screens use for UiDetailsSectionPartner
typealias DetailsSectionPartner2 = UiDetailsSectionPartner
