/*
 * Holds one team's standings row: name, rank and isMarked are always set, the other stats are
 * nullable, and score is a String.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StandingsTeam(
    val name: String,
    val rank: Int,
    val played: Int?,
    val win: Int?,
    val draw: Int?,
    val loss: Int?,
    val `for`: Int?,
    val against: Int?,
    val diff: Int?,
    val score: String?,
    val outcome: StandingsOutcome?,
    val isMarked: Boolean
)
