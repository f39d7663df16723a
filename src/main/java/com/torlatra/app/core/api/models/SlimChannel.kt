/*
 * Data holder for a channel's id, name, slug and logos.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SlimChannel(
    val id: Int,
    val name: String,
    val slug: String,
    val logos: Logos
)
