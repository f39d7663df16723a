/*
 * Corner label with optional text and an optional numeric timestamp.
 */
package com.torlatra.app.sport.listing.data.model.highlights

import androidx.annotation.Keep

@Keep
data class CornerLabel(
    val text: String?,
    val timestamp: Long?
)
