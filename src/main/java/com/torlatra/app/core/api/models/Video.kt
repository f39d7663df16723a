/*
 * Video record with ids, provider, type and title; the image is its only nullable field.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Video(
    val id: String,
    val providerName: String,
    val providerId: String,
    val videoType: String,
    val title: String,
    val externalImage: ExternalImage?
)
