/*
 * IMDb entry holding its id, a link and a decimal rating.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class Imdb(
    val id: String,
    val link: String,
    val rating: Double,
)
