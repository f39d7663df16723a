package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Card data for a video
 */
@Keep
data class VideoCard(
        val id: String,
        val programSlug: String,
        val title: String,
        val portraitImage: Image,
        val landscapeImage: Image,
        val providerName: String,
        val providerId: String,
        val videoType: String,
)
