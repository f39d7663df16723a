/*
 * Describes a section partner with campaign id, text, images, a link, impression tracking URLs and
 * colors, keeping deprecated single-value fields beside the set-based ones.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Every deprecated field is nullable, so readers must handle it being absent.
 */
@Keep
data class DetailsSectionPartner(
    val campaignId: String,
    val text: String,
    val image: Image,
    val images: Logos,
    @java.lang.Deprecated
    val bannerImage: Image?,
    val bannerImages: Logos,
    val link: UniversalLinkFormat,
    val impTrackingLinks: List<String>,
    @java.lang.Deprecated
    val foregroundColor: String?,
    val foregroundColorSet: ColorSet?,
    @java.lang.Deprecated
    val backgroundColor: String?,
    val backgroundColorSet: ColorSet?,
)
