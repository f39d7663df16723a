package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

/**
 * Representation of universal link format
 *
 * @property type Type of universal link
 * @property id Unique type ID (if applicable)
 * @property slug Slug of something
 * @property providerName Name of any provider
 * @property providerId Provider ID
 * @property url Generic url
 * @property filters Optional filters
 */
@Keep
class UniversalLinkFormat(
    val type: String,
    val id: String?,
    val slug: String?,
    val providerName: String?,
    val providerId: String?,
    val url: String?,
    val filters: List<String>?
)
