/*
 * Sport details for a broadcast: an event id, sport, tournament and icon logos.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ScheduleBroadcastSportEvent(
    val welleNiaEventId: String,
    val sport: String,
    val tournament: String,
    val sportIcons: Logos
)
