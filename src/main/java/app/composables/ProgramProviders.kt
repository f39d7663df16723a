/*
 * Shows a program's provider names joined into one caption line that is cut off with an ellipsis.
 */
package app.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

/** The names of the services that stream a program, on one line under its card. */
@Composable
fun ProgramProviders(names: List<String>) {
    // An empty list gives an empty string, and the text still takes one line of height.
    plainApercuText(
        names.joinToString(", "),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textSecondary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
