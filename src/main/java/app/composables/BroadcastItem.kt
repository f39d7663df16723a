/*
 * Draws one broadcast listing row in Jetpack Compose: the channel logo, the start date and time,
 * an optional rerun marker, a line joining the channel name with season and episode labels, a
 * reminder button for broadcasts that have not started, and a progress bar below. The two
 * model-based overloads unpack a UiBroadcast or a UiSlimBroadcast into the flat-parameter
 * overload, which does all of the layout. Both overloads pass the fixed tag "broadcast_listing" to
 * onRemind. Start and end times are epoch seconds, compared with the device clock on each
 * composition.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.ProgressBarComposable
import app.ui.bricks.ReminderButton
import app.ui.mapping.UiBroadcast
import app.ui.model.UiSlimBroadcast
import app.util2.DateFormatter
import app.util2.TimeFormatter
import coil3.compose.AsyncImage
import com.torlatra.app.DrawableIds
import com.torlatra.app.R
import java.time.Instant

/**
 * The caller's onClick is wrapped in a new lambda, and it does nothing by default, so rows built
 * without a handler still get a clickable surface.
 */
@Composable
fun BroadcastItemComposable(broadcast: UiBroadcast, onClick: () -> Unit = { }) {
    BroadcastItemComposable(
        channelImageUrl = broadcast.channel.logo.url,
        startTime = broadcast.startTime,
        endTime = broadcast.endTime,
        isRerun = broadcast.isRerun,
        channelName = broadcast.channel.name,
        title = broadcast.title,
        seasonNumber = broadcast.seasonNumber,
        episodeNumber = broadcast.episodeNumber,
        totalEpisodesInSeason = broadcast.totalEpisodesInSeason,
        totalEpisodes = broadcast.totalEpisodes,
        episodeReleaseYear = broadcast.episodeReleaseYear,
        reminder = broadcast.reminder,
        onClick = { onClick() },
        onRemind = { broadcast.onRemind("broadcast_listing") },
    )
}

/**
 * UiSlimBroadcast carries its own onClick, which is passed through unchanged, so this overload
 * takes no separate click parameter.
 */
@Composable
fun BroadcastItemComposable(broadcast: UiSlimBroadcast) {
    BroadcastItemComposable(
        channelImageUrl = broadcast.channel.logo.url,
        startTime = broadcast.startTime,
        endTime = broadcast.endTime,
        isRerun = broadcast.isRerun,
        channelName = broadcast.channel.name,
        title = broadcast.title,
        seasonNumber = broadcast.seasonNumber,
        episodeNumber = broadcast.episodeNumber,
        totalEpisodesInSeason = broadcast.totalEpisodesInSeason,
        totalEpisodes = broadcast.totalEpisodes,
        episodeReleaseYear = broadcast.episodeReleaseYear,
        reminder = broadcast.reminder,
        onClick = broadcast.onClick,
        onRemind = { broadcast.onRemind("broadcast_listing") },
    )
}

@Composable
fun BroadcastItemComposable(channelImageUrl: String, startTime: Long, endTime: Long, isRerun: Boolean, channelName: String, title: String, seasonNumber: Int?, episodeNumber: Int?, totalEpisodesInSeason: Int?, totalEpisodes: Int?, episodeReleaseYear: Int?, reminder: Int, onClick: () -> Unit, onRemind: () -> Unit) {
    // Start and end times are epoch seconds
    val currentTime = System.currentTimeMillis() / 1000
    // Both ends are inclusive. With start 1000 and end 2000, the broadcast is live at 1000 and at
    // 2000, ended at 2001, and neither live nor ended at 999. The clock is read only during
    // composition, so these flags go stale until the row recomposes.
    val isCurrentlyBroadcasting = (startTime <= currentTime) && (currentTime <= endTime)
    val isEnded = currentTime > endTime

    // The whole surface is the click target, including the logo and the progress bar. The reminder
    // button sits inside it with its own handler.
    Surface(
        modifier = Modifier.clickable { onClick() },
        color = AppTheme.colors.surface.background,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.surface.background)
                .padding(vertical = AppTheme.dimensions.verticalPadding)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo has a fixed theme width, and Fit keeps its aspect ratio within that
                // width. A null content description leaves the logo out of accessibility
                // announcements.
                AsyncImage(
                    model = channelImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .width(AppTheme.dimensions.imageWidth),
                    contentScale = ContentScale.Fit,
                )
                // Weight 1 gives this column all of the width the logo leaves, which pushes the
                // reminder button to the row's right edge.
                Column(
                    Modifier
                        .weight(1f)
                        .padding(start = AppTheme.dimensions.startPadding)
                ) {
                    Row(modifier = Modifier.padding(bottom = AppTheme.dimensions.bottomPadding), verticalAlignment = Alignment.CenterVertically) {
                        // The date formatter takes milliseconds, so seconds are multiplied by
                        // 1000. The pattern gives a short weekday plus day and month.
                        plainApercuText(DateFormatter.formatFriendlyDate(LocalContext.current, startTime * 1000, dateFormat = "EE dd/MM"), style = AppTheme.typography.body)
                        plainApercuText(" ", style = AppTheme.typography.body)
                        // Converting through Instant gives the same milliseconds as startTime *
                        // 1000 on the line above.
                        plainApercuText(TimeFormatter.formatHourMinute(Instant.ofEpochSecond(startTime).toEpochMilli()), style = AppTheme.typography.body)
                        if (isRerun) {
                            plainApercuText(" • ", style = AppTheme.typography.body)
                            plainApercuText(stringResource(R.string.episode_rerun), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val seasonText = seasonNumber?.let { stringResource(R.string.season, it) }
                        val episodeText = episodeNumber?.let { stringResource(R.string.episode, it) }
                        // listOfNotNull drops the missing labels. For example, with no season and
                        // episode 3, only the channel name and the episode label are joined by ",
                        // ", with no empty slot between them.
                        var infoText = listOfNotNull(channelName, seasonText, episodeText).joinToString(", ")
                        plainApercuText(infoText, style = AppTheme.typography.subtitle)
                    }
                }

                // The reminder is offered only before the start time, because live and ended
                // broadcasts fail this check.
                if (!isCurrentlyBroadcasting && !isEnded) {
                    ReminderButton(DrawableIds.remindIcon, true, onClick = { onRemind() })
                }
            }

            // The progress bar gets the raw epoch seconds, and its start padding is a fixed 50.dp
            // rather than a theme dimension.
            ProgressBarComposable(
                startTime = startTime,
                endTime = endTime,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, top = AppTheme.dimensions.bottomPadding, end = AppTheme.dimensions.padding)
            )
        }
    }
}
