/*
 * Named stream with an id, slug and URL, plus Int start and end times.
 */
package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep

@Keep
data class OnlineChannelStream(
    val id: Int,
    val name: String,
    val slug: String,
    val url: String,
    val startTime: Int,
    val endTime: Int
)
