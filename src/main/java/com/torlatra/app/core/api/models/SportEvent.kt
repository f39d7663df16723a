/*
 * A sport event with its sport, tournament and occasion, the two teams and the odds. The event id,
 * gameRealTime, the tournament and occasion images, both teams and velbelorModule are nullable, so
 * readers must handle their absence.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportEvent(
        val sportEventId: Int?,
        val sport: String,
        val sportSlug: String,
        val sportImage: Logos,
        val eventTime: Long,
        val gameRealTime: Long?,
        val isLiveScoreAvailable: Boolean,
        val tournament: String,
        val tournamentSlug: String,
        val tournamentImage: Logos?,
        val occasion: String,
        val occasionSlug: String,
        val occasionImage: Logos?,
        val team1: SportTeam?,
        val team2: SportTeam?,
        val odds: List<Odds>,
        val velbelorModule: VelbelorModule?
)
