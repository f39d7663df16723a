/*
 * Groups a named stage's standings into a list of StandingsGroup entries.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StandingsStage(
    val name: String,
    val groups: List<StandingsGroup>
)
