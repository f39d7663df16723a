/*
 * Draws one team's row in a league standings table: a left block with the rank, an optional tinted
 * indicator icon and the team name, then a right block of stat cells, then a divider. The headers
 * object decides which stat cells appear, one cell per non-null header field. The compact flag
 * chooses between a short set of played, difference and score and the full set.
 */
package app.sport.leagues

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ApercuTheme
import app.ui.apercu.DividerComposable
import app.ui.apercu.ApercuText
import app.ui.mapping.UiStandingsTeam
import app.ui.mapping.StandingsHeadersUi
import com.torlatra.app.DrawableIds

@Composable
fun TeamRowComposable(
    team: UiStandingsTeam,
    headers: StandingsHeadersUi,
    compact: Boolean,
    nameWidth: Int,
    valueWidth: Int
) {
    Column {
        // Setting the background on the outer Row means a marked team's highlight covers both the
        // name block and the stat block.
        val rankBackgroundColor = if (team.marked) ApercuTheme.colors.highlight else ApercuTheme.colors.surface.primary
        Row(modifier = Modifier.background(rankBackgroundColor)) {
            // Weight 1f gives the rank-and-name block all the width the stat block leaves over,
            // which pushes the stat cells to the right edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = ApercuTheme.spacing.small, top = ApercuTheme.spacing.small)
            ) {
                // The fixed 21 dp column keeps one-digit and two-digit ranks centered in the same
                // slot, so names start at the same offset on every row.
                Column(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .width(21.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ApercuText(
                        text = team.rank.toString(),
                        color = ApercuTheme.colors.text.primary,
                        style = ApercuTheme.typography.caption
                    )
                    // Optional marker tinted with the team's indicator color
                    if (team.indicator != null) {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // read as a color, so the indicator's hex value must be in a form it
                        // accepts, such as a leading # and six hex digits.
                        Icon(
                            painter = painterResource(DrawableIds.ic_team_indicator),
                            contentDescription = "",
                            modifier = Modifier,
                            tint = ComposeColor(Color.parseColor(team.indicator.color.hex))
                        )
                    }
                }

                ApercuText(
                    text = team.name,
                    color = ApercuTheme.colors.text.primary,
                    style = ApercuTheme.typography.caption
                )
            }

            Row(
                modifier = Modifier.padding(
                    top = ApercuTheme.spacing.small,
                    end = ApercuTheme.spacing.small,
                    bottom = ApercuTheme.spacing.small
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Compact mode skips win, draw, loss, goals for and against even when their
                // headers are set.
                if (compact) {
                    if (headers.played != null) StandingsCell(team.played.toString())
                    if (headers.diff != null) StandingsCell(team.diff.toString(), Modifier.width(valueWidth.dp))
                    // The score cell needs both a score header and a non-null team score, so a
                    // team without a score ends up with one cell fewer than the other rows.
                    if (headers.score != null) team.score?.let {
                        // In compact mode the score cell is sized by nameWidth, while the full
                        // layout uses a fixed 31 dp.
                        StandingsCell(
                            it,
                            Modifier.width(nameWidth.dp),
                            ApercuTheme.typography.caption,
                            true
                        )
                    }
                } else {
                    if (headers.played != null) StandingsCell(team.played.toString())
                    if (headers.win != null) StandingsCell(team.win.toString())
                    if (headers.draw != null) StandingsCell(team.draw.toString())
                    if (headers.loss != null) StandingsCell(team.loss.toString())
                    if (headers.goalsFor != null) StandingsCell(team.goalsFor.toString())
                    if (headers.against != null) StandingsCell(team.against.toString())
                    if (headers.diff != null) StandingsCell(
                        team.diff.toString(),
                        Modifier.width(valueWidth.dp)
                    )
                    if (headers.score != null) team.score?.let {
                        StandingsCell(
                            it,
                            Modifier.width(31.dp),
                            ApercuTheme.typography.caption,
                            true
                        )
                    }
                }
            }
        }
        // The divider sits outside the colored Row, so a marked team's highlight does not tint it.
        DividerComposable()
    }
}
