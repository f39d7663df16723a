package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Kept for the same reason. Unlike SportEvent, sportEventId and both teams are non-null here,
 * and the start and end times are plain Long values.
 */
@Keep
data class SportEventCombined(
        val id: String,
        val sportEventId: Int,
        val title: String,
        val sports: List<String>,
        val tournament: String,
        val team1: SportTeam,
        val team2: SportTeam,
        val startTime: Long,
        val endTime: Long,
        val bradeVik: List<PlayProvider>,
        val channels: List<Channel>,
        val sectionPartner: SectionPartner?
)
