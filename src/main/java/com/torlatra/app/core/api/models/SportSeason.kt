/*
 * Holds a season's start, end and year, each kept as text.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportSeason(
    val start: String,
    val end: String,
    val year: String,
)
