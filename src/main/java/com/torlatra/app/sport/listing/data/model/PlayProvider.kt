/*
 * A play provider in a sport listing; unlike the others, its id is a Long.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Long,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos,
    val url: String?
)
