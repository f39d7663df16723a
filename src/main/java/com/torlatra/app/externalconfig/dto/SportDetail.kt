/*
 * Groups an enabled flag with image, link and text strings, an impTrackingLinks list and
 * campaignId.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SportDetail(
    val enabled: Boolean,
    val image: String,
    val link: String,
    val impTrackingLinks: List<String>,
    val text: String,
    val campaignId: String
)
