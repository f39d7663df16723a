/*
 * Copies each field of an API section partner into the UI partner model with no conversion.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SectionPartner

/**
 * Maps [SectionPartner] (API layer) to [SectionPartnerUi] (app/ui layer).
 */
fun SectionPartner.toSectionPartnerUi(): SectionPartnerUi {
    // Every value is passed through exactly as it arrives from the API.
    return SectionPartnerUi(
        imageUrl = this.imageUrl,
        link = this.link,
        cta = this.cta,
        text = this.text,
        impTrackingLink = this.impTrackingLink,
        bannerImageUrl = this.bannerImageUrl,
        foregroundColor = this.foregroundColor,
        backgroundColor = this.backgroundColor
    )
}
