/*
 * Holds the sport event that a schedule entry shows, converted from its API form.
 */
package app.ui.mapping

import app.ui.model.UiLogos
import com.torlatra.app.core.api.models.ScheduleBroadcastSportEvent

/**
 * The sport event that a scheduled broadcast shows, with its sport icons mapped for the UI.
 */
data class ScheduleBroadcastSportEvent2(
    val welleNiaEventId: String,
    val sport: String,
    val tournament: String,
    val sportIcons: UiLogos
)

/**
 * Copies the id, sport and tournament as they are; only the icons become a UI image set.
 */
fun ScheduleBroadcastSportEvent.toScheduleBroadcastSportEventUi() = ScheduleBroadcastSportEvent2(
    welleNiaEventId = welleNiaEventId,
    sport = sport,
    tournament = tournament,
    sportIcons = sportIcons.toImageSet()
)
