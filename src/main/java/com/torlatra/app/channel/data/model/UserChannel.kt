/*
 * Describes one channel by id, name and slug, with one logo plus light/dark logos.
 */
package com.torlatra.app.channel.data.model

import androidx.annotation.Keep

@Keep
data class UserChannel(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Images,
)
