/*
 * Immutable value for one channel stream: identity, playback url, a start/end time pair and logos.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class OnlineChannelStream(
    val id: Int,
    val name: String,
    val slug: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val logos: Logos
)
