/*
 * Renders league standings as an optional tournament title, a row of stage chips, the groups of
 * one stage and a caption with the last update time. Column widths for points and the static
 * columns are worked out once from every team in every stage, then passed to each
 * GroupScreenComposable so columns line up across groups and stay fixed when the stage changes.
 * The caller owns the selected stage; chip taps go back through onStageSelected, and a name that
 * matches no stage shows the last stage.
 */
package app.sport.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.ApercuText
import app.ui.bricks.RoundChip
import app.ui.mapping.UiStandings
import com.torlatra.app.StringIds
import app.util2.DateFormatter
import app.util2.TimeFormatter
import java.time.Instant

/**
 * Stateless: the screen shows whatever selectedStage it is given and only reports chip taps
 * through onStageSelected.
 */
@Composable
fun StandingsScreenComposable(
    standings: UiStandings,
    selectedStage: String,
    onStageSelected: (String) -> Unit,
    onTooltipClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // If the list of stages is empty, we can't show anything.
    if (standings.stages.isEmpty()) return
    // Each team's score width is its character count times 10, and a null score counts as 0; the
    // widest team across all stages wins.
    val maxPointsLength = standings.stages
        .flatMap { it.groups }
        .flatMap { it.teams }
        .maxOf { (it.score?.length ?: 0) * 10 }

    // Lower bound for the points column width
    val minMaxPointLength = 24
    // For example, a top score of "100" gives 30, but a widest score of "7" gives 10, so the floor
    // of 24 is used.
    val maxPoints = minMaxPointLength.coerceAtLeast(maxPointsLength)

    // Width of the final header's abbreviation at 10 per character, or 31 when there is no final
    // header or abbreviation.
    val maxStageNameStringLen = standings.headers.final?.abbreviation?.length?.let { it * 10 } ?: 31
    // Widest goal difference as text, so the sign counts: a diff of -12 is "-12", which gives 30.
    val staticContentLen = standings.stages
        .flatMap { it.groups }
        .flatMap { it.teams }
        .maxOf { it.diff.toString().length * 10 }
    val maxStaticContentLen = staticContentLen.coerceAtLeast(24)
    // Final static column width: diff width, at least 24, then at least the stage header width;
    // with -12 and an abbreviation "QF" (20) it is 30.
    val max = maxStaticContentLen.coerceAtLeast(maxStageNameStringLen)



    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        standings.tournament?.let {
            val title = stringResource(StringIds.tournamentTitle, it.name).uppercase()
            Box(
                modifier = Modifier.height(45.dp), contentAlignment = Alignment.Center
            ) {
                ApercuText(text = title, fontWeight = FontWeight.Black)
            }
        }

        // Chips, groups and the update caption share one clipped column, so the rounded corners
        // frame them together.
        Column(modifier = Modifier.clip(RoundedCornerShape(8.dp))) {
            // With a single stage no chips are drawn, and that stage is shown through the fallback
            // below.
            if (standings.stages.size > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.dimensions.contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    standings.stages.forEach { stage ->
                        val isSelected = stage.name == selectedStage
                        RoundChip(stage.name, isSelected, onStageSelected)
                    }
                }
            }

            if (standings.stages.isNotEmpty()) {
                // Find the stage that matches `selectedStage` or fallback to the last stage.
                val stage = standings.stages.firstOrNull { it.name == selectedStage }
                    ?: standings.stages.lastOrNull()
                val groups = stage?.groups.orEmpty()
                // Every group receives the same maxPoints and max widths.
                groups.forEach { group ->
                    GroupScreenComposable(
                        group,
                        standings.headers,
                        onTooltipClick,
                        maxPoints,
                        max
                    )
                }
                standings.updatedAt?.let { // to convert seconds in milliseconds
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.card.background)
                            .padding(horizontal = AppTheme.dimensions.contentPadding)
                            .padding(bottom = AppTheme.dimensions.contentPadding)
                    ) {
                        val manualRefresh = stringResource(StringIds.standingsUpdated)
                        // updatedAt is in epoch seconds; the date parts multiply by 1000L and the
                        // time goes through Instant, so both get milliseconds, for example 1000
                        // seconds becomes 1000000 ms. The text reads label, lowercased weekday,
                        // day, month, then time.
                        val updated = "$manualRefresh ${
                            DateFormatter.getWeekdayNameOf(it * 1000L).lowercase()
                        } ${DateFormatter.getDayOfMonth2(it * 1000L)} ${
                            DateFormatter.getMonthName(it * 1000L)
                        } ${
                            TimeFormatter.formatHourMinute(
                                Instant.ofEpochSecond(it.toLong()).toEpochMilli()
                            )
                        }"
                        // The caption style copies caption typography but forces a normal,
                        // non-italic font style.
                        ApercuText(
                            updated,
                            modifier = Modifier.padding(top = AppTheme.dimensions.contentPadding),
                            color = AppTheme.colors.text.secondary,
                            style = AppTheme.typography.caption.copy(fontStyle = FontStyle.Normal),
                        )
                    }
                }
            }
        }
    }
}
