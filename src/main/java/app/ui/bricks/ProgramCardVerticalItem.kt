/*
 * Lays out a clickable vertical program card: a poster with an optional rating badge, a one-line
 * title and a row of provider chips. The column takes the theme's card width, and its height is
 * the poster height plus 64 dp for the title and chips. A tap anywhere on it calls the program's
 * own onClick.
 */
package app.ui.bricks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.scaledSp
import app.composables.ChipRowOverflowableComposable
import app.theme.AppTheme
import app.ui.apercu.ApercuTextComposable
import app.ui.model.ProgramCard2

@Composable
fun ProgramCardVerticalItemComposable(
    program: ProgramCard2,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .width(AppTheme.dimensions.cardWidth)
                .height(AppTheme.dimensions.cardHeight + 64.dp)
                .clickable(onClick = program.onClick),
    ) {
        // The poster is skipped when the image or its url is null, so the title and chips move up
        // inside the fixed-height column.
        if (program.image?.url != null) {
            ProgramPosterWithImdbComposable(program.image.url, program.averageRating?.rating)
        }
        // The font size goes through scaledSp, and a long title is cut to one line ending in an
        // ellipsis.
        ApercuTextComposable(
            text = program.title,
            fontWeight = AppTheme.typography.body.fontWeight,
            fontSize = AppTheme.typography.body.fontSize.scaledSp(),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            modifier =
                Modifier
                    .width(AppTheme.dimensions.cardWidth)
                    .padding(vertical = AppTheme.dimensions.offsetOne),
            maxLines = 1,
        )

        // Only provider names are passed; an empty provider list gives an empty row.
        ChipRowOverflowableComposable(
            playProvidersNames = program.bradeVik.map { it.name },
        )
    }
}
