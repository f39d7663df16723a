package com.torlatra.app.details.detailsinfo.data.model.sportevent

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.Logos
import com.torlatra.app.details.detailsinfo.data.model.sportevent.velbelor.VelbelorModule

/**
 * Kept for name-based mapping; sportEventId, gameRealTime, tournamentImage, both teams and
 * velbelorModule are nullable, so callers must handle their absence. eventTime is a Long, unlike the
 * Int times in the slim cards.
 */
@Keep
class SportEvent(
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
    val team1: SportTeam?,
    val team2: SportTeam?,
    val odds: List<Odds>,
    val velbelorModule: VelbelorModule?,
)
