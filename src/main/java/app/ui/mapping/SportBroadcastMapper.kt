/*
 * Converts an API sport broadcast to its UI form.
 */
package app.ui.mapping

import app.ui.model.UiSportBroadcast
import com.torlatra.app.core.api.models.SportBroadcast

/**
 * Only the channel is converted, to a slim channel.
 */
fun SportBroadcast.toSportBroadcastUi(): UiSportBroadcast = UiSportBroadcast(
    startTime = this.startTime,
    endTime = this.endTime,
    isRerun = this.isRerun,
    channel = this.channel.toSlimChannel()
)
