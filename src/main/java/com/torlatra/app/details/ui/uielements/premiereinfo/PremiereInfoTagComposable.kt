/*
 * Draws a small tag with rounded top-start and bottom-end corners that shows a label followed by
 * the premiere's short date. The date is parsed with a ParsePosition, so a failed parse yields
 * null rather than an exception. In that case the Surface is drawn without any text. The label
 * resource depends on whether the premiere has a season.
 */
package com.torlatra.app.details.ui.uielements.premiereinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiPremiereShortInfo
import com.torlatra.app.StringIds
import java.text.ParsePosition
import java.text.SimpleDateFormat

@Composable
fun PremiereInfoTagComposable(upcomingPremiere: UiPremiereShortInfo, modifier: Modifier = Modifier) {

    Surface(
        modifier = modifier
            .wrapContentWidth(),
        shape = RoundedCornerShape(
            topStart = AppTheme.dimensions.corner,
            bottomEnd = AppTheme.dimensions.corner
        ),
        color = AppTheme.colors.premiereInfo.tagBackground
    ) {
        // Parsing from position 0 returns null on failure, and it ignores any characters after a
        // valid yyyy-MM-dd prefix.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(upcomingPremiere.date, ParsePosition(0))
        val formatter = SimpleDateFormat("dd/M")
        val text = date?.let { formatter.format(date) }

        // The block runs only when a date was formatted. Here, this is that text, so the label
        // becomes resource + " " + "07/3".
        text?.apply {
            val timeTermText = if (upcomingPremiere.season != null) {
                stringResource(StringIds.premiereTagWithSeason) + " " + this
            } else {
                stringResource(StringIds.premiereTagWithoutSeason) + " " + this
            }

            plainApercuText(
                text = timeTermText,
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.padding,
                        vertical = AppTheme.dimensions.smallSpacing
                    ),
                style = AppTheme.typography.label
            )
        }
    }
}
