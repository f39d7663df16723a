/*
 * Image reference holding a url, whether it is a fallback image, and a last-modified integer.
 */
package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

@Keep
class Image(
    val url: String,
    val isFallback: Boolean,
    val lastModified: Int,
)
