/*
 * Identifies a channel by a Long id, a name and a slug, with its Logos from this package.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class SlimChannel(
    val id: Long,
    val name: String,
    val slug: String,
    val logos: Logos,
)
