/*
 * A SlimChannel airing between Int start and end times, with a rerun flag.
 */
package com.torlatra.app.details.detailsinfo.data.model.slimsportcard

import androidx.annotation.Keep

@Keep
class SportBroadcast(
    val startTime: Int,
    val endTime: Int,
    val isRerun: Boolean,
    val channel: SlimChannel,
)
