/*
 * One sport article: title, image, provider name and brand colour, a Long publication date and a
 * link.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportArticle(
    val title: String,
    val image: Image,
    val providerName: String,
    val providerBrandColor: ColorSet,
    val publicationDate: Long,
    val cta: UniversalLinkFormat,
)
