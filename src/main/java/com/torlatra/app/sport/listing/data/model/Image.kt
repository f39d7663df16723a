/*
 * Holds an image URL, a fallback flag and an Int lastModified, and compares instances by value.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int
)
