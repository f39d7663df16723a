/*
 * Pairs optional text with an optional Long timestamp; either may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class TimestampLabel(
    val text: String?,
    val timestamp: Long?
)
