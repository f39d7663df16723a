/*
 * Groups image sizes, a name, an untyped attribute map, content text and a nested ContentBlock
 * list.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ImageBlock (
    val imageSizes: List<ImageSize>,
    val name: String,
    val attributes: Map<String, Any>,
    val content: String,
    val nestedBlocks: List<ContentBlock>
)
