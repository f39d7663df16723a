/*
 * Holds one channel's scheduled broadcasts together with optional analytics data.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Schedule(
    val channel: Channel,
    val broadcasts: List<ScheduleBroadcast>,
    val analyticsData: AnalyticsData?
)
