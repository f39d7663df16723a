/*
 * Holds standings for an optional tournament: shared headers, a list of stages, and an integer
 * updatedAt that may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Standings(
    val tournament: SportTournament?,
    val updatedAt: Int?,
    val headers: StandingsHeaders,
    val stages: List<StandingsStage>
)
