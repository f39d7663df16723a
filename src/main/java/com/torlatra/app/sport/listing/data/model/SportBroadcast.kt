/*
 * Immutable record of one channel airing, with times and rerun flag.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class SportBroadcast(
    val startTime: Long,
    val endTime: Long,
    val isRerun: Boolean,
    val channel: SlimChannel,
)
