/*
 * Draws the facts block of a sport event from a UiSportInfo. When the event has both teams, a row
 * puts the two names on either side of a middle score; when it lacks either team, the plain title
 * stands in their place. Below that, the non-empty tournament and occasion names are joined into
 * one centered caption line, which is left out when neither is set.
 */
package app.details.sportinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiSportInfo

/**
 * The event's facts in the sport card: the two teams with their scores once the game has any, else
 * the event title, and under it the tournament and occasion names that are set.
 */
@Composable
fun SportInfoComposable(sportInfo: UiSportInfo, modifier: Modifier = Modifier) {
    val sportEvent = sportInfo.sportEvent
    val team1 = sportEvent?.team1
    val team2 = sportEvent?.team2
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // Both teams must be present. A null event or a single missing team falls back to the
        // title in the else branch.
        if (team1 != null && team2 != null) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both names take weight 1, so they split the width left after the score equally
                // and the score stays centered. Each name is aligned toward the score: End for the
                // first, Start for the second.
                plainApercuText(
                    text = team1.name,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.emphasized,
                )
                // A score shows only when both teams have one; otherwise the two names face each other.
                val score = if (team1.score != null && team2.score != null) "${team1.score} – ${team2.score}" else "–"
                // With scores 2 and 1 this reads "2 – 1"; with either score null it is a lone
                // dash.
                plainApercuText(text = score, style = AppTheme.typography.title)
                plainApercuText(
                    text = team2.name,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.emphasized,
                )
            }
        } else {
            plainApercuText(text = sportInfo.title, style = AppTheme.typography.emphasized)
        }
        // Empty names become null, so listOfNotNull drops them and no stray separator appears.
        // Tournament "Cup" with an empty occasion gives "Cup"; with both set it gives "Cup ·
        // Final".
        val tags = sportEvent?.tags
        val place = listOfNotNull(
            tags?.tournamentTag?.name?.takeIf { it.isNotEmpty() },
            tags?.occasionTag?.name?.takeIf { it.isNotEmpty() },
        ).joinToString(" · ")
        // A null event, missing tags or two empty names give an empty string, and then no caption
        // is composed at all.
        if (place.isNotEmpty()) {
            plainApercuText(
                text = place,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
