/*
 * Holds an image URL, a fallback flag and an Int lastModified value.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Image (
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int,
)
