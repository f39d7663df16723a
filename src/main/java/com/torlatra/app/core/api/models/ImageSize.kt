/*
 * Labelled width and height pair whose ExternalImage may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ImageSize (
    val label: String,
    val width: Int,
    val height: Int,
    val image: ExternalImage?,
)
