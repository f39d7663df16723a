/*
 * Immutable trailer record pairing provider identifiers and video type with a title and external
 * image.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Trailer(
    val id: String,
    val providerName: String,
    val providerId: String,
    val videoType: String,
    val title: String,
    val externalImage: ExternalImage
)
