/*
 * Holds flat string fields for a partner section plus an optional link format.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Every field has a default, and unset colors and cta stay null.
 */
data class UiSectionPartner(
    val imageUrl: String = "",
    val link: String = "",
    val cta: UniversalLinkFormat? = null,
    val text: String = "",
    val impTrackingLink: String = "",
    val bannerImageUrl: String = "",
    val foregroundColor: String? = null,
    val backgroundColor: String? = null
)

// The name that the mappers use for UiSectionPartner
typealias SectionPartnerUi = UiSectionPartner
