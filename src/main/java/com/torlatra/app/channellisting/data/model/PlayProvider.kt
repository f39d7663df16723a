/*
 * A play provider in a channel listing: id, name, slug, logos and link.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val logos: Images,
    val url: String,
)
