/*
 * Holds partner section content: image url, link, text, and an impTrackingLink string.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.program

import androidx.annotation.Keep

import com.torlatra.app.details.detailsinfo.data.model.common.UniversalLinkFormat

/**
 * The cta field has type UniversalLinkFormat, and Program holds exactly one non-null instance.
 */
@Keep
class SectionPartner(
    val imageUrl: String,
    val link: String,
    val cta: UniversalLinkFormat,
    val text: String,
    val impTrackingLink: String
)
