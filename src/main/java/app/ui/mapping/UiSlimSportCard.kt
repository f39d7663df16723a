/*
 * Holds a compact sport card: title, event time, broadcasts, play windows and a no-argument click
 * callback.
 */
package app.ui.mapping

import app.ui.model.UiSportBroadcast

data class UiSlimSportCard(
    val id: String,
    val title: String,
    val eventTime: Long,
    val subtitle: String,
    val broadcasts: List<UiSportBroadcast>,
    val playEpisodes: List<PlayStreamWindow>,
    val onClick: () -> Unit
)
