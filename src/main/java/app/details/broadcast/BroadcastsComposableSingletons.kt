/*
 * Previews the broadcast list with six sample broadcasts on one channel and a single channel
 * stream, so the header title and one click-out button appear above the rows. Times are Unix
 * seconds, and all but the first are computed from the clock at render time, so the running and
 * upcoming rows stay relative to now each time the preview is drawn.
 */
package app.details.broadcast

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.mapping.UiOnlineChannelStream
import app.ui.model.UiChannel
import app.ui.model.UiSlimBroadcast
import java.util.concurrent.TimeUnit

/**
 * No broadcast is passed, so the header has no highlighted item, offset is 3, and onClick keeps
 * its empty default.
 */
@Composable
@Preview
private fun BroadcastsComposablePreview() {
    // Surface gives the preview a Material background and content colour behind the themed column.
    Surface {
        // The first item is fixed and one hour long (1623937200 - 1623933600 = 3600 s). The rest
        // alternate between one that started 30 minutes ago and ends in an hour (now-1800 to
        // now+3600) and one running from now+3600 to now+7200.
        BroadcastsComposable(
            broadcasts = listOf(
                UiSlimBroadcast(
                    channel = UiChannel(name = "SVT1"),
                    startTime = 1623933600L,
                    endTime = 1623937200L,
                    isRerun = true
                ),
                UiSlimBroadcast(
                    channel = UiChannel(name = "SVT1"),
                    startTime = (System.currentTimeMillis() / 1000L) - TimeUnit.MINUTES.toSeconds(30),
                    endTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(1),
                    isRerun = false
                ),
                UiSlimBroadcast(
                    channel = UiChannel(name = "SVT1"),
                    startTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(1),
                    endTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(2),
                    isRerun = true
                ),
                UiSlimBroadcast(
                    channel = UiChannel(name = "SVT1"),
                    startTime = (System.currentTimeMillis() / 1000L) - TimeUnit.MINUTES.toSeconds(30),
                    endTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(1),
                    isRerun = false
                ),
                UiSlimBroadcast(
                    channel = UiChannel(name = "SVT1"),
                    startTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(1),
                    endTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(2),
                    isRerun = true
                ),
                UiSlimBroadcast(
                    channel = UiChannel(name = "SVT1"),
                    startTime = (System.currentTimeMillis() / 1000L) - TimeUnit.MINUTES.toSeconds(30),
                    endTime = (System.currentTimeMillis() / 1000L) + TimeUnit.HOURS.toSeconds(1),
                    isRerun = false
                )
            ),
            channels = listOf(
                UiOnlineChannelStream(
                    name = "channel stream"
                )
            )
        )
    }
}
