/*
 * Turns an API DetailsSectionPartner into the UI's DetailsSectionPartner2. Plain fields are
 * copied, the image, images and banner images are converted, and the link goes through map(). Each
 * color set is converted only when present, so a missing one stays null.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.DetailsSectionPartner

/**
 * Each callback factory runs once, during mapping, with this partner as receiver. The lambdas it
 * returns become onClick and onImpression, so they can use this partner's data.
 */
public fun DetailsSectionPartner.toDetailsSectionPartner(
    onDetailsSectionPartnerClickFnc: DetailsSectionPartner.() -> () -> Unit,
    onDetailsSectionPartnerImpressionFnc: DetailsSectionPartner.() -> () -> Unit): DetailsSectionPartner2 = DetailsSectionPartner2(
    campaignId = this@toDetailsSectionPartner.campaignId,
    text = this@toDetailsSectionPartner.text,
    image = this@toDetailsSectionPartner.image.toImageData(),
    images = this@toDetailsSectionPartner.images.toImageSet(),
    bannerImages = this@toDetailsSectionPartner.bannerImages.toImageSet(),
    link = this@toDetailsSectionPartner.link.map(),
    impTrackingLinks = this@toDetailsSectionPartner.impTrackingLinks,
    foregroundColor = this@toDetailsSectionPartner.foregroundColor,
    foregroundColorSet = this@toDetailsSectionPartner.foregroundColorSet?.toColorSet(),
    backgroundColor = this@toDetailsSectionPartner.backgroundColor,
    backgroundColorSet = this@toDetailsSectionPartner.backgroundColorSet?.toColorSet(),
    onClick = onDetailsSectionPartnerClickFnc(),
    onImpression = onDetailsSectionPartnerImpressionFnc()
)
