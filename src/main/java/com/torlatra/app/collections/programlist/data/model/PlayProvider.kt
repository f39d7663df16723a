/*
 * A provider's id, name, slug, logo and url, kept from shrinking.
 */
package com.torlatra.app.collections.programlist.data.model

import androidx.annotation.Keep

@Keep
data class PlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: Image,
    val url: String
)
