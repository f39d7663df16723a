/*
 * Holds one header per standings column; only the name and rank headers are required, and every
 * other column header may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StandingsHeaders(
    val name: StandingsHeader,
    val rank: StandingsHeader,
    val played: StandingsHeader?,
    val win: StandingsHeader?,
    val draw: StandingsHeader?,
    val loss: StandingsHeader?,
    val `for`: StandingsHeader?,
    val against: StandingsHeader?,
    val diff: StandingsHeader?,
    val score: StandingsHeader?
)
