/*
 * Draws one row of a channel's schedule in Compose: the start time on the left, then the title, a
 * one-line caption and a progress bar, with an optional icon on the right. Tapping the row calls
 * handleBroadcastClick, which passes the broadcast id, sport event id and title to the caller's
 * callback. The caption joins an optional rating with a details line built from the live and
 * premiere labels, the year, the season and episode, and the genre names, and the first label is
 * highlighted. Everything comes from the ScheduleBroadcast2 passed in, and nothing is remembered
 * between recompositions.
 */
package app.channellisting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.apercu.annotatedApercuText
import app.ui.apercu.plainApercuText
import app.ui.bricks.ItemTimeComposable
import app.ui.bricks.ProgressBarComposable
import app.ui.mapping.ScheduleBroadcast2
import app.ui.model.UiGenre
import app.util2.DateUtils
import app.theme.AppTheme
import app.theme.highlightFontSize
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import java.time.Instant

/**
 * Missing sport event ids are sent as an empty string, so the callback always gets three non-null
 * strings.
 */
private fun handleBroadcastClick(
    onBroadcastClicked: (String, String, String) -> Unit,
    broadcast: ScheduleBroadcast2
) {
    // The arguments are id, sport event id and title, in that order; all three are String, so
    // callers must rely on their position.
    onBroadcastClicked(
        broadcast.id, broadcast.sportEvent?.welleNiaEventId ?: "",
        broadcast.title
    )
}

/**
 * Stateless: each recomposition rebuilds the row from broadcast, and the click lambda captures the
 * broadcast of that composition, so a tap reports the item as it was last drawn.
 */
@Composable
fun ChannelListingItemComposable(
    broadcast: ScheduleBroadcast2,
    onBroadcastClicked: (String, String, String) -> Unit,
) {
    // The outer row puts the time column beside the content column, top-aligned so the time lines
    // up with the title.
    Row(
        modifier = Modifier
            .background(AppTheme.colors.item().background())
            .fillMaxWidth()
            .clickable {
                handleBroadcastClick(onBroadcastClicked, broadcast)
            }
            .padding(vertical = AppTheme.dimensions.verticalPadding),
        verticalAlignment = Alignment.Top
    ) {
        // startTime is in epoch seconds, and DateUtils expects milliseconds, so 1,700,000,000
        // seconds becomes 1,700,000,000,000 milliseconds before formatting.
        ItemTimeComposable(
            startTime = DateUtils.getTimeOnlyWithTimezone(
                Instant.ofEpochSecond(broadcast.startTime).toEpochMilli()
            ),
            modifier = Modifier
                .padding(start = AppTheme.dimensions.horizontalPadding)
                .padding(end = AppTheme.dimensions.spacing)
                .wrapContentWidth()
        )
        // The right column holds the text and icon row on top and the progress bar below it.
        Column {
            // SpaceBetween keeps the icon slot at the far end, because the text column takes all
            // the remaining weight.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 lets the text column take all width left after the icon slot, so long
                // titles ellipsize instead of pushing the icon out.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        plainApercuText(
                            text = broadcast.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.title
                        )
                    }
                    // The spacer sits outside the caption check, so the gap under the title stays
                    // even when the caption row is skipped.
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.smallSpacing))
                    // The caption row is skipped only when there is neither a rating nor a
                    // description; with a description alone it shows only the labels and genres
                    // built below.
                    if (broadcast.imdb?.rating != null || broadcast.description.isNotEmpty()) {
                        // The rating pieces and the details text share this row, and the details
                        // follow the rating when a rating exists.
                        Row {
                            // The rating, a comma and a spacer are drawn as separate pieces ahead
                            // of the details text.
                            if (broadcast.imdb?.rating != null) {
                                // The rating value is printed as it is, followed by a space and
                                // the localized suffix, in bold and in the rating colour.
                                plainApercuText(
                                    text = "${broadcast.imdb.rating} ${stringResource(StringIds.imdbRatingSuffix)}",
                                    color = AppTheme.colors.rating,
                                    fontWeight = FontWeight.Bold,
                                    style = AppTheme.typography.caption
                                )
                                plainApercuText(
                                    text = ",",
                                    style = AppTheme.typography.caption
                                )
                                Spacer(modifier = Modifier.width(AppTheme.dimensions.smallSpacing))
                            }

                            // Each part ends in ", " so genres can follow; with no genres the line
                            // ends in a trailing ", ".
                            var details = ""
                            // Worked example: a live broadcast with year 2020, season 2, episode 5
                            // and the genre Drama gives the live label followed by ", 2020, S2:A5,
                            // Drama".
                            if (broadcast.isLive) {
                                details = stringResource(StringIds.liveLabel) + ", "
                            }
                            if (broadcast.isPremiere) {
                                val premiereLabel = stringResource(StringIds.premiereLabel)
                                details = details + premiereLabel + ", "
                            }
                            // Any non-null year is appended in its string form after the labels.
                            if (broadcast.year != null) {
                                details = "" + details + broadcast.year + ", "
                            }
                            // Both numbers are required; a season without an episode, or an
                            // episode without a season, adds nothing.
                            if (broadcast.seasonNumber != null && broadcast.episodeNumber != null) {
                                // Example: season 2, episode 5 gives "S2:A5, ".
                                details = details + "S" + broadcast.seasonNumber + ":A" + broadcast.episodeNumber + ", "
                            }
                            // Genres are appended last, separated by ", "; an empty list adds
                            // nothing and leaves the details text unchanged.
                            val genres = broadcast.genresList.joinToString(", ") { formatPerson(it) }
                            val fullText = details + genres

                            // The live or premiere label gets its own colour and weight within the line
                            val annotatedText = if (broadcast.isLive) {
                                // Live is checked first, so a live premiere highlights only the
                                // live label. The label is searched in the joined text, so the
                                // first match is styled; it precedes anything else, as it is added
                                // first.
                                val start = fullText.indexOf(stringResource(StringIds.liveLabel))
                                // The style covers the label's characters from start to start plus
                                // the label length, so a label found at index 0 with length 4
                                // styles characters 0 to 3. stringResource returns the same
                                // localized text that was searched for.
                                buildAnnotatedString {
                                    append(fullText)
                                    addStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = highlightFontSize,
                                            color = AppTheme.colors.highlight().highlight()
                                        ),
                                        start,
                                        stringResource(StringIds.liveLabel).length + start
                                    )
                                }
                            } else if (broadcast.isPremiere) {
                                // Premiere is appended after live, but this branch runs only when
                                // not live, so here it is also at the start.
                                val start = fullText.indexOf(stringResource(StringIds.premiereLabel))
                                // Same styling as the live branch, but in the premiere colour.
                                buildAnnotatedString {
                                    append(fullText)
                                    addStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = highlightFontSize,
                                            color = AppTheme.colors.premiereInfo.highlight()
                                        ),
                                        start,
                                        stringResource(StringIds.premiereLabel).length + start
                                    )
                                }
                            } else {
                                // Without a label the text is wrapped unstyled so both branches
                                // yield the same AnnotatedString type.
                                buildAnnotatedString {
                                    append(fullText)
                                }
                            }
                            // Limited to one line with an ellipsis, so the genres at the end are
                            // cut first when the row is narrow.
                            annotatedApercuText(
                                annotatedString = annotatedText,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.caption
                            )
                        }
                    }
                }
                // This padding on both sides of the icon slot adds to the image's own horizontal
                // padding.
                Row(
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        end = AppTheme.dimensions.horizontalPadding
                    )
                ) {
                    // The row is still laid out with its padding when there is no icon, keeping
                    // the title width stable across items.
                    if (broadcast.showIcon) {
                        // The title doubles as the content description, so accessibility services
                        // announce the broadcast name for the icon.
                        Image(
                            painter = painterResource(DrawableIds.broadcastIcon),
                            contentDescription = broadcast.title,
                            modifier = Modifier
                                .padding(horizontal = AppTheme.dimensions.spacing)
                                .padding(top = AppTheme.dimensions.smallSpacing)
                                .size(AppTheme.dimensions.iconSize, AppTheme.dimensions.iconSize)
                        )
                    }
                }
            }
            // Drawn under the text column, spanning the item's full width except the time column.
            ProgressBarComposable(
                broadcast.startTime,
                broadcast.endTime,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = AppTheme.dimensions.bottomPadding,
                        top = AppTheme.dimensions.topPadding,
                        end = AppTheme.dimensions.endPadding
                    )
            )
        }
    }
}

/**
 * Genres show only by name.
 */
private fun formatPerson(it: UiGenre): CharSequence {
    // Returns the genre's name unchanged, and joinToString appends it as it is.
    return it.name
}
