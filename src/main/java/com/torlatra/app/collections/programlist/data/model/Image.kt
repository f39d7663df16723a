/*
 * Immutable image reference holding a URL, a fallback flag and an integer modification value.
 */
package com.torlatra.app.collections.programlist.data.model

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int
)
