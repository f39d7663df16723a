/*
 * Pairs a group name with the list of teams listed under it.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StandingsGroup(
    val name: String,
    val teams: List<StandingsTeam>
)
