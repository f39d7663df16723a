/*
 * Draws one standings group as a column on the card background: a row of column abbreviations, one
 * row per team, then a legend of outcomes. Header and team rows both go through StandingsRow, so
 * they share the same fixed widths and their cells line up. Those widths are 8 dp for the mark, 28
 * dp for the rank and 24 dp per stat, plus the caller's widths for difference and score. A null
 * value drops its cell entirely, so a header and its teams must leave out the same columns to stay
 * aligned.
 */
package app.sport.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.parseColorOrDefault
import app.theme.AppTheme
import app.ui.apercu.DividerComposable
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiStandingsGroup
import app.ui.mapping.UiStandingsHeaders

/**
 * One group of a standings table: its name, a row of the column abbreviations (a tap opens the
 * tooltip that explains them), one row per team, then the legend of the outcomes its teams carry.
 * [maxPoints] is the score column's width and [max] the goal-difference column's, both in dp, so
 * every group lines up.
 */
@Composable
fun GroupScreenComposable(
    group: UiStandingsGroup,
    headers: UiStandingsHeaders,
    onTooltipClick: () -> Unit,
    maxPoints: Int,
    max: Int,
) {
    Column(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.card.background)) {
        // An empty name shows no header item, so the group starts with the abbreviations row.
        if (group.name.isNotEmpty()) HeaderItem(group.name)
        // The header passes no outcome colour, so its mark is transparent but still takes 8 dp and
        // keeps the columns in line with the team rows.
        StandingsRow(
            rank = headers.rank.abbreviation,
            name = headers.name.abbreviation,
            columns = listOf(headers.played, headers.win, headers.draw, headers.loss).map { it?.abbreviation },
            diff = headers.diff?.abbreviation,
            score = headers.score?.abbreviation,
            outcomeColor = null,
            bold = true,
            maxPoints = maxPoints,
            max = max,
            modifier = Modifier.clickable(onClick = onTooltipClick)
        )
        // Teams keep list order and show the rank they carry. An outcome whose light colour is
        // empty gives null and so a transparent mark, and isMarked bolds the row.
        group.teams.forEach { team ->
            StandingsRow(
                rank = team.rank.toString(),
                name = team.name,
                columns = listOf(team.played, team.win, team.draw, team.loss).map { it?.toString() },
                diff = team.diff?.toString(),
                score = team.score,
                outcomeColor = team.outcome?.color?.light?.takeIf { it.isNotEmpty() }?.parseColorOrDefault(),
                bold = team.isMarked,
                maxPoints = maxPoints,
                max = max,
            )
        }
        // distinctBy keeps the first outcome for each name, in team order. For example, outcomes
        // A, B, A on three teams give a legend of A then B; with no outcomes there is no footer.
        val outcomesLegend = group.teams.mapNotNull { it.outcome }.distinctBy { it.name }
        if (outcomesLegend.isNotEmpty()) GroupFooterComposable(outcomesLegend)
    }
}

/**
 * The caller's modifier goes on the outer Column, so the header's click area covers the divider as
 * well as the row.
 */
@Composable
private fun StandingsRow(
    rank: String,
    name: String,
    columns: List<String?>,
    diff: String?,
    score: String?,
    outcomeColor: Color?,
    bold: Boolean,
    maxPoints: Int,
    max: Int,
    modifier: Modifier = Modifier,
) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    val color = AppTheme.colors.text.primary
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).padding(end = AppTheme.dimensions.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The outcome (for example promotion or relegation) shows as a coloured mark at the start.
            plainApercuText("\u258C", color = outcomeColor ?: Color.Transparent, modifier = Modifier.width(8.dp))
            plainApercuText(rank, color = color, fontWeight = weight, textAlign = TextAlign.Center, modifier = Modifier.width(28.dp))
            // Only the name has weight(1f), so it takes whatever width the fixed cells leave and
            // is cut to one line with an ellipsis.
            plainApercuText(
                name,
                color = color,
                fontWeight = weight,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // A null entry adds no cell at all, rather than an empty 24 dp one.
            columns.forEach {
                if (it != null) {
                    plainApercuText(it, color = color, fontWeight = weight, textAlign = TextAlign.Center, modifier = Modifier.width(24.dp))
                }
            }
            if (diff != null) {
                plainApercuText(diff, color = color, fontWeight = weight, textAlign = TextAlign.Center, modifier = Modifier.width(max.dp))
            }
            if (score != null) {
                // The score stays bold and end-aligned whatever the bold flag says.
                plainApercuText(score, color = color, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.width(maxPoints.dp))
            }
        }
        DividerComposable()
    }
}
