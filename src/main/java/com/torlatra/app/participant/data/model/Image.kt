/*
 * Describes an image by URL, a fallback flag and an Int lastModified value.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

/**
 * A plain class, so two Image objects are equal only when they are the same object.
 */
@Keep
class Image(
     val url: String,
    val isFallback: Boolean,
    val lastModified: Int
)
