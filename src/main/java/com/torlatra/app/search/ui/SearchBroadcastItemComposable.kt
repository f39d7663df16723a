/*
 * Renders one search result row for a broadcast: a fixed-height clickable surface with the channel
 * logo beside a single line of styled text, and a divider underneath. The text is built as an
 * annotated string from the broadcast's start time, an optional season and episode tag and an
 * optional highlighted rerun label, then handed to annotatedApercuText. The start time arrives in
 * epoch seconds and is turned into milliseconds for both the date and the time formatter. Tapping
 * anywhere on the row calls the broadcast's own onClick.
 */
package com.torlatra.app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.extensions.defineImageUrlBasedOnSize
import app.theme.AppTheme
import app.ui.apercu.DividerComposable
import app.ui.apercu.annotatedApercuText
import app.ui.model.UiSlimBroadcast
import app.util2.DateFormatter
import app.util2.TimeFormatter
import coil.compose.AsyncImage
import com.torlatra.app.StringIds
import java.time.Instant

@Composable
fun SearchBroadcastItemComposable(broadcast: UiSlimBroadcast) {
    val backgroundColor = AppTheme.colors.background.primary
    // Clickable comes before padding in the modifier chain, so the touch area also covers the
    // horizontal content padding. The fixed list item height keeps every result row the same size.
    Surface(
        modifier = Modifier
            .clickable {
                broadcast.onClick()
            }
            .padding(
                horizontal = AppTheme.dimensions.contentPadding
            )
            .height(
                AppTheme.dimensions.listItemHeight
            ), color = backgroundColor, elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.dimensions.itemSpacing
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Builds the logo URL from the channel logo URL and the square logo size, which is
                // passed as both width and height.
                val imageUrl =
                    defineImageUrlBasedOnSize(
                        broadcast.channel.logo.url,
                        AppTheme.dimensions.channelLogoSize,
                        AppTheme.dimensions.channelLogoSize
                    )
                // A null contentDescription makes accessibility services treat the logo as
                // decorative. ContentScale.Inside shrinks a larger logo to fit the square but
                // never enlarges a smaller one.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(
                        AppTheme.dimensions.channelLogoSize
                    ),
                    contentScale = ContentScale.Inside
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val startTime = broadcast.startTime // seconds
                    val annotatedText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            // formatFriendlyDate takes milliseconds, hence the factor of 1000: a
                            // start of 1,700,000,000 seconds becomes 1,700,000,000,000 ms. The
                            // pattern gives a short weekday name followed by day/month.
                            append(
                                DateFormatter
                                    .formatFriendlyDate(
                                        LocalContext.current,
                                        startTime * 1000L,
                                        dateFormat = "EE dd/MM"
                                    )
                            )
                            append(", ")
                            // The time reaches the same millisecond value through
                            // Instant.ofEpochSecond. Date and time both sit inside the bold span,
                            // joined by a comma.
                            append(
                                TimeFormatter.formatHourMinute(
                                    Instant.ofEpochSecond(startTime).toEpochMilli()
                                )
                            )
                        }
                        // Season and episodes
                        val textSeason: Int? = broadcast.seasonNumber
                        val textEpisode: Int? = broadcast.episodeNumber
                        // The tag is added only when both numbers are present and positive, so a
                        // missing or zero season or episode hides it. For example, season 2 and
                        // episode 5 append ", S2:A5".
                        if (textSeason != null && textEpisode != null && textSeason > 0 && textEpisode > 0) {
                            append(", S$textSeason:A$textEpisode")
                        }

                        // Is rerun ?
                        if (broadcast.isRerun) {
                            // The separating space sits outside the styled block, so only the
                            // label itself gets the highlight colour and bold weight.
                            append(" ")
                            withStyle(
                                style = SpanStyle(
                                    color = AppTheme.colors.highlight.color,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                val label = stringResource(StringIds.rerun)
                                append(label)
                            }
                        }
                    }

                    // The start padding sets the text apart from the logo by the theme's text
                    // spacing.
                    annotatedApercuText(
                        annotatedString = annotatedText,
                        modifier = Modifier.padding(start = AppTheme.dimensions.textSpacing),
                        style = AppTheme.typography.body
                    )
                }
            }
            // The divider is the last child of the column, so it draws at the bottom of each row,
            // pushed down by the item spacing.
            DividerComposable(modifier = Modifier.padding(top = AppTheme.dimensions.itemSpacing))
        }
    }
}
