/*
 * Pairs a tag type with its value; both are required strings.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class AnalyticsDataTag (
    val type: String,
    val value: String
    
)
