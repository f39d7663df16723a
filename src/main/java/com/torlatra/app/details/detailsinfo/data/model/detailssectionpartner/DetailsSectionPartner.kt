package com.torlatra.app.details.detailsinfo.data.model.detailssectionpartner

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.Image
import com.torlatra.app.details.detailsinfo.data.model.common.UniversalLinkFormat

/**
 * A partner
 *
 * @property campaignId The id of this campaign
 * @property text Description text
 * @property image The image to show
 * @property link Universal link output object
 * @property impTrackingLinks List of tracking links
 * @property foregroundColor Foreground color
 * @property backgroundColor Background color
 * @property bannerImage Optional image in banner
 */
@Keep
class DetailsSectionPartner(
    val campaignId: String,
    val text: String,
    val image: Image,
    val link: UniversalLinkFormat,
    val impTrackingLinks: List<String>,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val bannerImage: Image?
)
