/*
 * Identifies a channel by numeric id, name and slug, with its logos.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SlimChannel(
    val id: Int,
    val name: String,
    val slug: String,
    val logos: Logos
)
