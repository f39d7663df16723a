/*
 * Holds one page of modules at an offset and limit, plus an optional nextOffset.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StartFeed(
    val offset: Int,
    val limit: Int,
    val nextOffset: Int?,
    val modules: List<Module>,
    val analyticsData: AnalyticsData?
)
