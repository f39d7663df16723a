/*
 * Renders one tappable sport event row for a listing: a left column with either the start time
 * plus an image or the start time and day, a text column with title, optional subtitle, a chip per
 * broadcast and per play episode (or a no-broadcasts notice when both lists are empty) and
 * optional odds chips, and on tablets a trailing row of deduplicated logos. Timestamps arrive as
 * epoch seconds and are turned into milliseconds before formatting. A tap on the card logs the
 * event id and title before calling the caller's onClick, while each odds chip carries its own
 * click handler.
 */
package com.torlatra.app.sport.listing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.rememberImageRequest
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText
import app.ui.apercu.SportChipComposable
import app.ui.bricks.Chip
import app.ui.bricks.ItemTimeComposable
import app.ui.mapping.Odds2
import app.ui.mapping.PlayStreamWindow
import app.ui.model.UiSportBroadcast
import app.ui.time.StartDayComposable
import app.ui.time.StartTimeComposable
import app.util2.DateUtils
import coil3.compose.AsyncImage
import com.google.accompanist.flowlayout.FlowRow
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import java.time.Instant

/**
 * A sport event card: time or image on the left, title, subtitle and chips for broadcasts and
 * streams, the betting provider's odds when the card has them, plus logos on tablets.
 */
@Composable
fun SportCardItemComposable(
    sportEventId: String,
    sportEventTitle: String,
    onClick: () -> Unit,
    startTime: Long,
    sportEventSubtitle: String,
    broadcasts: List<UiSportBroadcast>,
    playEpisodes: List<PlayStreamWindow>,
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
    imageUrl: String? = null,
    odds: Odds2? = null,
) {
    // Local helper whose parameters shadow the outer ones; it writes the id and title to the log
    // before calling onClick, so the entry is written before the caller's action runs.
    fun trackAndInvoke(sportEventId: String, title: String, onClick: () -> Unit) {
        TvLogger.logInfo("DETAILS-TEST", "$sportEventId $title")
        onClick()
    }

    // Clip comes before background and clickable so both the card fill and the touch indication
    // follow the 8dp rounded corners, and padding placed after clickable keeps the padded area
    // tappable.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.surface.card)
            .clickable { trackAndInvoke(sportEventId, sportEventTitle, onClick) }
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimensions.contentPadding, horizontal = AppTheme.dimensions.itemSpacing)
    ) {
        // Weight 1 makes this part take whatever width the tablet logo row leaves, so the logos
        // are measured first and stay at the right edge.
        Row(modifier = Modifier.weight(1f)) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.size(56.dp).padding(top = 1.dp)
            ) {
                // A non-empty image URL switches the 56dp column to the time plus a 44dp image; a
                // null or empty URL shows the start time and start day instead.
                if (!imageUrl.isNullOrEmpty()) {
                    // startTime is in epoch seconds, so 1700000000 becomes 1700000000000 ms before
                    // it reaches the formatter.
                    val instant = Instant.ofEpochSecond(startTime)
                    val formatedTime = DateUtils.getTimeOnlyWithTimezone(instant.toEpochMilli())
                    ItemTimeComposable(formatedTime, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                    TvLogger.logInfo("COMPOSE-TEST", "ImageAsync recomposition")
                    AsyncImage(
                        model = rememberImageRequest(imageUrl, 44.dp, 44.dp),
                        contentDescription = sportEventTitle,
                        modifier = Modifier.size(44.dp, 44.dp).padding(AppTheme.dimensions.imagePadding)
                    )
                } else {
                    StartTimeComposable(startTime, textColor = AppTheme.colors.text.primary)
                    StartDayComposable(startTime, textColor = AppTheme.colors.text.primary)
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.textPadding)
            ) {
                PlainApercuText(text = sportEventTitle, modifier = Modifier.fillMaxWidth(), textColor = AppTheme.colors.text.primary, textStyle = AppTheme.typography.title)
                if (sportEventSubtitle.isNotEmpty()) {
                    PlainApercuText(text = sportEventSubtitle, modifier = Modifier.fillMaxWidth(), textColor = AppTheme.colors.text.secondary, textStyle = AppTheme.typography.body)
                }

                // Both lists must be empty for the no-broadcasts notice; a single broadcast or
                // play episode is enough to show the chip row instead.
                if (broadcasts.isEmpty() && playEpisodes.isEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(DrawableIds.noBroadcastsIcon), "", modifier = Modifier.padding(end = AppTheme.dimensions.textPadding))
                        PlainApercuText(stringResource(StringIds.noBroadcastsMessage), modifier = Modifier.fillMaxWidth(), textColor = AppTheme.colors.surface.hint, textStyle = AppTheme.typography.body)
                    }
                } else {
                    // Broadcast chips come first, then play episode chips, wrapping onto new lines
                    // with the same spacing on both axes.
                    FlowRow(
                        crossAxisSpacing = AppTheme.dimensions.chipSpacing,
                        mainAxisSpacing = AppTheme.dimensions.chipSpacing
                    ) {
                        for (broadcast in broadcasts) {
                            // A zero start time means no hour is shown, so a plain chip with only
                            // the channel name is used; reruns are drawn selected in both
                            // branches.
                            if (broadcast.startTime != 0L) {
                                val instant = Instant.ofEpochSecond(broadcast.startTime)
                                val formatedTime = DateUtils.getTimeOnlyWithTimezone(instant.toEpochMilli())
                                SportChipComposable(hour = formatedTime, text = broadcast.channel.name, isSelected = broadcast.isRerun)
                            } else {
                                Chip(text = broadcast.channel.name, selected = broadcast.isRerun)
                            }
                        }

                        // Play episodes follow the same zero rule on streamStart but are never
                        // drawn selected.
                        for (episode in playEpisodes) {
                            if (episode.streamStart != 0L) {
                                val instant = Instant.ofEpochSecond(episode.streamStart)
                                val formatedTime = DateUtils.getTimeOnlyWithTimezone(instant.toEpochMilli())
                                SportChipComposable(hour = formatedTime, text = episode.lormeVik.name, isSelected = false)
                            } else {
                                Chip(text = episode.lormeVik.name, selected = false)
                            }
                        }
                    }
                }

                // One chip an odds option, its label and value; a tap runs the option's click.
                if (odds != null && odds.options.isNotEmpty()) {
                    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.chipSpacing)) {
                        for (option in odds.options) {
                            // listOfNotNull drops a null label, so label "1" with a value printing
                            // as 2.5 gives "1 2.5", and a missing label gives just "2.5".
                            Chip(text = listOfNotNull(option.label, option.value.toString()).joinToString(" "), selected = false, bordered = true, modifier = Modifier.clickable(onClick = option.onClick))
                        }
                    }
                }
            }
        }
        // Channel and provider logos are only shown on tablets
        if (isTablet) {
            // Broadcasts whose channel has no dark logo are skipped, while every play episode
            // contributes its logo URL.
            val bLogos = broadcasts.mapNotNull { item -> item.channel.logos.dark?.url }
            TvLogger.logInfo("tablet tests", "bLogos: $bLogos")
            val pLogos = playEpisodes.map { item -> item.lormeVik.logo.url }
            // distinct removes repeated URLs, so two items that share a logo URL, whether
            // broadcasts or play episodes, show it only once.
            val logos = (bLogos + pLogos).distinct()
            // The logo row appears only when there is at least one logo, from broadcasts or play
            // episodes.
            if (logos.isNotEmpty()) {
                // Each logo is drawn at 44dp, with the event title as its content description.
                Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.logoSpacing)) {
                    logos.forEach {
                        TvLogger.logInfo("tablet tests", it)
                        AsyncImage(
                            model = rememberImageRequest(it, 44.dp, 44.dp),
                            contentDescription = sportEventTitle,
                            modifier = Modifier.size(44.dp, 44.dp)
                        )
                    }
                }
            }
        }
    }
}
