/*
 * One suggestion entry: a title and an image paired with a link.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SearchSuggestion(
    val title: String,
    val image: Image,
    val link: UniversalLinkFormat
)
