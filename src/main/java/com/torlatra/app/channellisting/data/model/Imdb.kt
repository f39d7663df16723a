/*
 * Holds a required id and link, plus a rating that may be null.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Imdb(
    val id: String,
    val rating: Double?,
    val link: String
)
