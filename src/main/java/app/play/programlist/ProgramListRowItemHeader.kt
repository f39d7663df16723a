/*
 * Lays the title and the optional show-more button in one vertically centred row.
 */
package app.play.programlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText
import app.ui.bricks.ShowMoreButtonComposable

/**
 * The heading above the program list rows, with the show-more button only when asked for.
 */
@Composable
fun ProgramListRowItemHeader(title: String, showSeeAllButton: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The padding is applied first, so the title takes 65 percent of the row width less the
        // padding. On a 400 px row with 8 px padding, for example, that is 250 px, and the button
        // gets the rest.
        PlainApercuText(
            text = title,
            style = AppTheme.typography.title,
            modifier = Modifier.padding(AppTheme.dimensions.spacingSmall).fillMaxWidth(0.65f),
        )
        if (showSeeAllButton) {
            ShowMoreButtonComposable()
        }
    }
}
