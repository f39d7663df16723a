/*
 * Holds one image's URL, whether it is a fallback, and an integer lastModified value.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int,
)
