/*
 * Bundles an id with typed tag pairs and several string lists used as analytics data; every field
 * is non-null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class AnalyticsData (
    val id: String,
    val tags: List<AnalyticsDataTag>,
    val bradeVik: List<String>,
    val linearChannels: List<String>,
    val sponsors: List<String>,
    val authors: List<String>,
    
)
