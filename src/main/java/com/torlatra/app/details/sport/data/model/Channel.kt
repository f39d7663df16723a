/*
 * Describes a channel by id, name and slug, with one logo image and a light/dark logo pair.
 */
package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep

@Keep
data class Channel(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Logos
)
