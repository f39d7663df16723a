package com.torlatra.app.core.api.models

import Df.e_2
import androidx.annotation.Keep

/**
 * Kept for reflective mapping. Fields marked e_2 are nullable counterparts of the non-null image,
 * colour-set and logo fields alongside them; impTrackingLinks may be empty.
 */
@Keep
data class DetailsSectionPartner(
    val campaignId: String,
    val text: String,
    val image: Image,
    val images: Logos,
    @e_2
    val bannerImage: Image?,
    val bannerImages: Logos,
    val link: UniversalLinkFormat,
    val impTrackingLinks: List<String>,
    @e_2
    val foregroundColor: String?,
    val foregroundColorSet: ColorSet?,
    @e_2
    val backgroundColor: String?,
    val backgroundColorSet: ColorSet?,
)
