/*
 * Describes one highlight card: type, timestamp label, texts, link target, view count and
 * landscape image.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportHighlightCard(
    val type: String,
    val cornerLabel: TimestampLabel,
    val headline: String,
    val title: String,
    val cta: UniversalLinkFormat,
    val views: Int,
    val landscapeImage: Image
)
