/*
 * Immutable author record pairing an id and name with an ExternalImage.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PostAuthor(
    val id: Int,
    val name: String,
    val image: ExternalImage
)
