/*
 * A channel's broadcast time window, flagged when it is a rerun.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
data class UiSportBroadcast(
    val startTime: Long,
    val endTime: Long,
    val isRerun: Boolean,
    val channel: UiSlimChannel
) {
    companion object
}
