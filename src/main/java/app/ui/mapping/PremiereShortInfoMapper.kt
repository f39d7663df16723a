/*
 * Builds the UI premiere summary by copying scalar fields and mapping each bradeVik and channel
 * entry in order.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PremiereShortInfo

fun PremiereShortInfo.toUiPremiereShortInfo(): UiPremiereShortInfo {
    return UiPremiereShortInfo(
        date = this.date,
        title = this.title,
        season = this.season,
        programType = this.programType,
        bradeVik = this.bradeVik.map { it.toUiPlayProvider() },
        channels = this.channels.map { it.toChannelItem() }
    )
}
