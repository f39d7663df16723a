/*
 * Forms a tree: each named block holds attributes, text content and nested child blocks.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ContentBlock(
    val name: String,
    val attributes: Map<String, Any>,
    val content: String,
    val nestedBlocks: List<ContentBlock>
)
