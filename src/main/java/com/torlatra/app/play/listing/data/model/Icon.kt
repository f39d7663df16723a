/*
 * Icon reference made of a URL, a fallback flag and a modification time.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class Icon(
    val isFallback: Boolean,
    val lastModified: Int,
    val url: String
)
