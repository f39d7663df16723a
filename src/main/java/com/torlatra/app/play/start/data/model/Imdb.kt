/*
 * IMDb entry from JSON: identifier, link and a Double rating.
 */
package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep

@Keep
data class Imdb(
        val id: String,
        val link: String,
        val rating: Double
)
