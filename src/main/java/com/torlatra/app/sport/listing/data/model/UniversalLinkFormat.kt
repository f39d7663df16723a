/*
 * Immutable link descriptor: a required type string plus optional id, slug, provider name,
 * provider id, url and filters.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class UniversalLinkFormat(
    val type: String,
    val id: String?,
    val slug: String?,
    val providerName: String?,
    val providerId: String?,
    val url: String?,
    val filters: List<String>?
)
