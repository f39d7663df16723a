/*
 * Describes one filter entry with its title, ident, url and header and item tags.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Filter(
    val sortorder: Int,
    val title: String,
    val ident: String,
    val url: String,
    val headerTag: Tag,
    val itemTag: Tag,
)
