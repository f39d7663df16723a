/*
 * Describes a video by id, provider, video type and title, with an optional ExternalImage.
 */
package com.torlatra.app.details.program.data.model.video

import androidx.annotation.Keep

@Keep
class Video(
    val id: String,
    val providerName: String,
    val providerId: String,
    val videoType: String,
    val title: String,
    val externalImage: ExternalImage?
)
