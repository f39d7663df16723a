/*
 * Holds an IMDb id, a Float rating and a link, compared by reference.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
class Imdb(
    val id: String,
    val rating: Float,
    val link: String
)
