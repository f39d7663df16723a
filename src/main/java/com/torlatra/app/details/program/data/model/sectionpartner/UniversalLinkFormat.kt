/*
 * Describes a link target by its required type string, while every other field, including the
 * filters list, may be null.
 */
package com.torlatra.app.details.program.data.model.sectionpartner

import androidx.annotation.Keep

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
