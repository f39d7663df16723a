package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Content block describing an embedded video
 */
@Keep
data class VideoBlock(
        val previewImage: ImageSize,
        val url: String,
        val provider: String,
        val name: String,
        val attributes: Map<String, Any>,
        val content: String,
        val nestedBlocks: List<ContentBlock>,
)
