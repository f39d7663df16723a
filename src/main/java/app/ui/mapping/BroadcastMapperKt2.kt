package app.ui.mapping

import app.ui.model.UiSlimBroadcast
import com.torlatra.app.core.api.models.SlimBroadcast

/**
 * Maps a SlimBroadcast to a UiSlimBroadcast with additional UI state and callbacks.
 *
 * @param getBroadcastReminderFnc Lambda returning the reminder value for a broadcast ID
 * @param onBroadcastClickFnc Lambda to handle broadcast click events, receives broadcast ID and title
 * @param onBroadcastRemindFnc Lambda to handle broadcast reminder events
 * @return UI-ready broadcast object with callback functions bound
 */
fun SlimBroadcast.toBroadcast(
    getBroadcastReminderFnc: (String) -> Int,
    onBroadcastClickFnc: (String, String) -> () -> Unit,
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> ((String) -> Unit),
): UiSlimBroadcast {
    // Callback factories are invoked once here, at mapping time, so the reminder value and bound
    // click/remind handlers are fixed until the broadcast is mapped again.
    return UiSlimBroadcast(
        isRerun = isRerun,
        channel = channel.toChannelItem(),
        id = id,
        startTime = startTime,
        endTime = endTime,
        title = title,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        totalEpisodesInSeason = totalEpisodesInSeason,
        totalEpisodes = totalEpisodes,
        episodeReleaseYear = episodeReleaseYear,
        programId = programId,
        reminder = getBroadcastReminderFnc(id),
        onClick = onBroadcastClickFnc(id, title),
        onRemind = onBroadcastRemindFnc(id, startTime, channel.logo.url, endTime, title, channel.name),
    )
}
