/*
 * One airing of an event on a channel, possibly a rerun.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportBroadcast(
    val startTime: Long,
    val endTime: Long,
    val isRerun: Boolean,
    val channel: SlimChannel
)
