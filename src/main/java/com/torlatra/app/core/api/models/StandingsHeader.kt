/*
 * Holds one standings header: an abbreviation and a description that may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StandingsHeader(
    val abbreviation: String,
    val description: String?
)
