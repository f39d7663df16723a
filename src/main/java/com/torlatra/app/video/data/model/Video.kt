/*
 * Holds one video's fields as an immutable value; @Keep stops code shrinking from removing or
 * renaming its members.
 */
package com.torlatra.app.video.data.model

import androidx.annotation.Keep

@Keep
data class Video(
    val id: Int,
    val svpId: Int,
    val duration: Int,
    val cta: String,
    val sourceName: String,
    val sourceId: String,
    val title: String,
    val slug: String,
    val imageUrl: String,
    val updatedAt: String,
    val videoType: String,
    val videoProviderId: Int,
    val readyAt: String,
    val isReady: Int,
    val isActive: Int
)
