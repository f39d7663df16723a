/*
 * Describes an image by URL, a fallback flag and a lastModified integer.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int
)
