/*
 * Renders one broadcast as a clickable row, with a poster beside a column of text lines and
 * provider chips. All values are read from the UiBroadcast first. Each optional line is drawn only
 * when its data is present: the episode suffix, the year and genres, the rating and the providers.
 * Start and end times are taken as epoch seconds and converted to milliseconds before DateUtils
 * formats them.
 */
package app.participant.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.Chip
import app.ui.bricks.ProgramPosterComposable
import app.ui.mapping.UiBroadcast
import app.util2.DateUtils
import com.google.accompanist.flowlayout.FlowRow
import com.torlatra.app.StringIds
import java.time.Instant
import java.util.Locale

@Composable
fun ParticipantBroadcastItem(broadcast: UiBroadcast) {
    val title = broadcast.title
    val image = broadcast.portraitImage?.url
    // A missing release year becomes 0, and the genre line below treats 0 as no year.
    val year = broadcast.episodeReleaseYear ?: 0
    val genres = broadcast.genresList.map { it.name }
    val imdb = broadcast.imdb
    val providers = broadcast.bradeVik
    val seasonNo = broadcast.seasonNumber
    val episodeNo = broadcast.episodeNumber
    val startTime = broadcast.startTime
    val endTime = broadcast.endTime
    val channelName = broadcast.channel.name
    val onClick = broadcast.onClick

    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = AppTheme.dimensions.contentPadding)
            .padding(vertical = AppTheme.dimensions.itemSpacing)
    ) {
        ProgramPosterComposable(image)
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.contentPadding),
        ) {
            // Only the first character of the day name is uppercased. The empty check keeps
            // dayName[0] from throwing.
            var dayName = DateUtils.getDayOfWeek(Instant.ofEpochSecond(startTime).toEpochMilli())
            if (dayName.isNotEmpty()) {
                dayName = dayName[0].toString()
                    .uppercase(Locale.ROOT) + dayName.substring(1)
            }
            // The text is the day name, then day and month, a comma, and the start and end clock
            // times joined by " - ".
            val dateText = "$dayName ${DateUtils.formatDayMonth(Instant.ofEpochSecond(startTime).toEpochMilli())}, " +
                    "${
                        DateUtils.formatClockTime(
                            Instant.ofEpochSecond(startTime).toEpochMilli()
                        )
                    } - ${DateUtils.formatClockTime(Instant.ofEpochSecond(endTime).toEpochMilli())}"
            plainApercuText(
                dateText,
                Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
                style = AppTheme.typography.label
            )
            plainApercuText(
                title,
                Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
                style = AppTheme.typography.title
            )
            // The suffix appears only when both numbers are known. For example, season 2 and
            // episode 5 give "name, S2:A5", where name is the channel name.
            plainApercuText(
                if (seasonNo != null && episodeNo != null) "$channelName, S$seasonNo:A$episodeNo" else channelName,
                Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
                style = AppTheme.typography.body
            )
            // With year 2019 and genres Drama and Crime this gives "2019, Drama, Crime". With no
            // year and no genres it gives "", and the line is skipped.
            val genreText = when {
                year != 0 && genres.isNotEmpty() -> "$year, ${genres.joinToString(", ")}"
                genres.isNotEmpty() -> genres.joinToString(", ")
                year != 0 -> year.toString()
                else -> ""
            }
            if (genreText.isNotEmpty()) {
                plainApercuText(
                    genreText,
                    Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
            }

            // A rating of exactly 0.0 is treated as unrated and hides the line.
            if (imdb != null && imdb.rating != 0.0f) {
                plainApercuText(
                    "${imdb.rating} ${stringResource(StringIds.imdbRatingSuffix)}",
                    Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
                    color = AppTheme.colors.rating,
                    style = AppTheme.typography.body
                )
            }

            // Provider chips wrap onto new rows and are shown as display-only, never selected.
            if (providers.isNotEmpty()) {
                val spacing = AppTheme.dimensions.chipSpacing
                FlowRow(mainAxisSpacing = spacing, crossAxisSpacing = spacing) {
                    providers.forEach {
                        Chip(it.name, selected = false)
                    }
                }
            }
        }
    }
}
