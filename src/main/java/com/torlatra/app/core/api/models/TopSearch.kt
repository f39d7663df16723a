/*
 * Describes one search result; its text fields and link are required, while logos, ratings and
 * images may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class TopSearch(
    val type: String,
    val title: String,
    val description: String,
    val logos: Logos?,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val link: UniversalLinkFormat
)
