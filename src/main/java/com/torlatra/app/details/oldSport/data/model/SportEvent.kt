/*
 * Holds an event's sport, tournament, optional teams and odds, with times as Int and the id and
 * real game time nullable.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SportEvent(
    val sportEventId: Int?,
    val sport: String,
    val eventTime: Int,
    val gameRealTime: Int?,
    val isLiveScoreAvailable: Boolean,
    val tournament: String,
    val team1: SportTeam?,
    val team2: SportTeam?,
    val odds: List<Odds>,
)
