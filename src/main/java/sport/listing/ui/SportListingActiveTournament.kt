/*
 * Renders a tournament header for the sport listing. The first row holds an icon, the tournament
 * name and, when a season is given, its label. When a season is given, a second row shows its
 * start and end dates around a progress bar. Both season bounds are parsed once into epoch
 * milliseconds, and those values feed the date labels, the bar's second-based range and the checks
 * against the current clock. Nothing here holds state, so the bar's fill reflects the clock only
 * as of the latest composition.
 */
package sport.listing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.ProgressBarComposable
import app.ui.mapping.UiSeasonRange
import app.util2.DateFormatter
import app.util2.DateUtils
import coil3.compose.AsyncImage

/** Tournament header: icon and name, plus the season's date range with a progress bar when a season is known. */
@Composable
fun showActiveTournament(
    modifier: Modifier = Modifier,
    icon: String?,
    name: String,
    season: UiSeasonRange?
) {
    // The caller's modifier goes to the inner rows, not this column, so padding or width from the
    // caller applies to each row separately.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon string goes to the image loader as its model, and the null content
            // description marks the image as decorative for accessibility.
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = AppTheme.dimensions.medium)
                    .height(56.dp)
                    .size(56.dp)
            )
            // fill = false lets this column take only the width its text needs, up to what remains
            // after the icon.
            Column(
                modifier = Modifier.weight(weight = 1f, fill = false)
            ) {
                // The name always uses headline style, and the season label below it uses body
                // style, so the two read as title and subtitle.
                plainApercuText(
                    text = name,
                    color = AppTheme.colors.text.primary,
                    fontSize = AppTheme.typography.headline.fontSize,
                    fontWeight = AppTheme.typography.headline.fontWeight,
                )
                // Only the season's label is used in this row; its start and end strings are
                // parsed further down for the range row.
                if (season != null) {
                    plainApercuText(
                        text = season.label,
                        color = AppTheme.colors.text.primary,
                        fontSize = AppTheme.typography.body.fontSize,
                        fontWeight = AppTheme.typography.body.fontWeight,
                    )
                }
            }
        }
        // With no season the range row is skipped entirely rather than left empty, so the header
        // shrinks to the icon row.
        when (season) {
            null -> {}
            else -> {
                // Both bounds are parsed with the start-of-day parser, so the end is midnight at
                // the start of its last day: the season counts as ended from that midnight, not
                // after the day has passed.
                val start = DateUtils.parseDateStartMillis(season.start)
                val end = DateUtils.parseDateStartMillis(season.end)
                // The labels come from the same millisecond values that drive the bar, so the
                // dates shown always match the bar's bounds.
                val day2digits1 = DateFormatter.getDayOfMonth2(start)
                // Each bound yields two strings, a day part and a month abbreviation, which the
                // row below joins with a single space into one date label.
                val monthabbrev1  = DateFormatter.getMonthAbbreviation(start)
                val day2digits2 = DateFormatter.getDayOfMonth2(end)
                val monthabbrev2  = DateFormatter.getMonthAbbreviation(end)

                // The caller's modifier is applied again here, so this row gets the same padding
                // and width treatment as the icon row and lines up with it.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 1, 5 and 1 give each date a seventh of the row and the bar five
                    // sevenths.
                    plainApercuText(
                        modifier = Modifier.weight(weight = 1f),
                        text = "%s %s".format(day2digits1, monthabbrev1),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.caption,
                    )
                    // Milliseconds are divided by 1000 so the bar receives whole seconds; the
                    // division truncates, so up to 999 ms of each bound is dropped. isEnded and
                    // isComing read the clock separately and can straddle a millisecond, but they
                    // never both hold when start is at or before end.
                    ProgressBarComposable(
                        startTime = start / 1000L,
                        endTime = end / 1000L,
                        color = AppTheme.colors.progressPrimary,
                        trackColor = AppTheme.colors.progressTrack,
                        strokeCap = StrokeCap.Round,
                        showFull = end < System.currentTimeMillis(),
                        showEmpty = start > System.currentTimeMillis(),
                        modifier = Modifier.weight(weight = 5f)
                    )
                    // The end date is aligned to the trailing edge of its seventh of the row,
                    // mirroring the start date, which sits at the leading edge of its own seventh.
                    plainApercuText(
                        modifier = Modifier.weight(weight = 1f),
                        text = "%s %s".format(day2digits2, monthabbrev2),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}
