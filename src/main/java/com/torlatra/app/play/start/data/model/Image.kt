/*
 * Image reference for Gson mapping; it carries the same three fields as Icon.
 */
package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep

@Keep
data class Image(
        val url: String,
        val isFallback: Boolean,
        val lastModified: Int
)
