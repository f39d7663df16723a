/*
 * Gives a broadcast's start, end, rerun flag and slim channel reference.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SportBroadcast(
    val startTime: Int,
    val endTime: Int,
    val isRerun: Boolean,
    val channel: SlimChannel
)
