/*
 * Immutable post model combining its content blocks, id, slug, text metadata, a possibly absent
 * PostAuthor, labels and featured-image data.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Post(
    val contentBlocks: List<ContentBlock>,
    val id: Int,
    val slug: String,
    val title: String,
    val author: PostAuthor?,
    val publicationDate: Long,
    val excerpt: String,
    val category: Label,
    val tags: List<Label>,
    val featuredImage: ExternalImage,
    val featuredImageSizes: List<ImageSize>
)
