/*
 * Holds an Imdb entry's id, numeric rating and link string for a Broadcast.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class Imdb(
    val id: String,
    val rating: Double,
    val link: String
)
