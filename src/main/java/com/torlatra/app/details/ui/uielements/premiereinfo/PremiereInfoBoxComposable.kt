/*
 * Renders a centered, rounded caption box about an upcoming premiere. It parses the premiere's
 * yyyy-MM-dd date, then builds one of two texts based on whether bradeVik is empty. A non-empty
 * list produces a sentence made of an optional season prefix, the title, a label, the weekday, the
 * short date and the joined item names. An empty list produces a fixed string. The same emptiness
 * check picks the background color, so the text and the color always agree.
 */
package com.torlatra.app.details.ui.uielements.premiereinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiPremiereShortInfo
import app.util2.DateFormatter
import com.torlatra.app.StringIds
import java.text.SimpleDateFormat
import java.util.Calendar

@Composable
fun PremiereInfoBoxComposable(upcomingPremiere: UiPremiereShortInfo) {

    // runCatching turns a malformed date string into null instead of throwing, so the composable
    // still renders.
    val date = runCatching { SimpleDateFormat("yyyy-MM-dd").parse(upcomingPremiere.date) }.getOrNull()

    // Falls back to the current day when the date could not be parsed
    val calendar: Calendar = Calendar.getInstance().apply {
        if (date != null) {
            time = date
        }
    }

    // The "dd/M" pattern pads the day but not the month, so 7 March formats as "07/3".
    val formatter = SimpleDateFormat("dd/M")
    val text = date?.let { formatter.format(date) }

    val stringText = if (upcomingPremiere.bradeVik.isNotEmpty()) {
        // A null season gives an empty prefix; otherwise the trailing space separates the prefix
        // from the title.
        val season = upcomingPremiere?.season?.let { season ->
            "${stringResource(StringIds.premiereInfoSeason, season)} "
        } ?: ""
        val title = upcomingPremiere.title
        val inText = stringResource(StringIds.premiereInfoDateLabel)
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and that number is passed to
        // the formatter.
        val weekday =
            DateFormatter.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK))
        // Item names are joined with ", ", so two items named A and B become "A, B" inside the
        // resource string.
        val daysAhead = stringResource(
            StringIds.premiereInfoProviders,
            upcomingPremiere.bradeVik.joinToString(
                separator = ", ",
                transform = { it.name }
            )
        )
        "$season$title $inText $weekday $text $daysAhead"
    } else {
        val daysAhead = stringResource(StringIds.premiereInfoNoProviders)
        "$daysAhead"
    }

    // This repeats the emptiness test above, so the no-providers message is drawn on the empty
    // background.
    val style = if (upcomingPremiere.bradeVik.isNotEmpty()) {
        AppTheme.colors.premiereInfo.premiereBackground
    } else {
        AppTheme.colors.emptyBackground
    }

    // The padding comes before the background, so the colored shape is inset by the spacing at the
    // top and sides.
    Box(
        modifier = Modifier
            .padding(top = AppTheme.dimensions.spacing)
            .padding(horizontal = AppTheme.dimensions.spacing)
            .fillMaxWidth()
            .wrapContentSize()
            .background(style, shape = RoundedCornerShape(AppTheme.dimensions.corner)),
        contentAlignment = Alignment.Center
    ) {
        plainApercuText(
            text = stringText,
            modifier = Modifier
                .padding(AppTheme.dimensions.padding),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
    }
}
