/*
 * Converts an API slim sport card to its UI form. Each broadcast and play episode is mapped in
 * order, and the click action is built from the source card during mapping.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SlimSportCard

fun SlimSportCard.toUiSlimSportCard(
    onClickFnc: (SlimSportCard) -> (() -> Unit)
): UiSlimSportCard {
    return UiSlimSportCard(
        id = this.id,
        title = this.title,
        eventTime = this.eventTime,
        subtitle = this.subtitle,
        broadcasts = this.broadcasts.map { it.toSportBroadcastUi() },
        playEpisodes = this.playEpisodes.map { it.toSportPlayEpisodeUi() },
        onClick = onClickFnc(this)
    )
}
