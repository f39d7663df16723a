/*
 * Describes a video by id, provider name and id, videoType string and title.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.common.video

import androidx.annotation.Keep

/**
 * The external image is optional.
 */
@Keep
class Video(
    val id: String,
    val providerName: String,
    val providerId: String,
    val videoType: String,
    val title: String,
    val externalImage: ExternalImage?
)
