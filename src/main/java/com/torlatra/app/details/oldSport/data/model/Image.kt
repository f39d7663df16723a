/*
 * Holds an image URL, a fallback flag and an integer timestamp.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class Image(val url: String, val isFallback: Boolean, val lastModified: Int)
