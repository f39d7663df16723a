/*
 * Wraps the material OutlinedButton. The outline is drawn only when a border is passed, and the
 * fill comes from backgroundColor. The label is always body-styled text in the onSurface colour.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

/** A text button in the house font, with the given fill and an optional outline. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.primary.primary,
    border: BorderStroke? = null,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = border,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor),
    ) {
        // The text colour does not follow backgroundColor; outlinedButtonColors sets only the fill
        // here.
        plainApercuText(text, style = AppTheme.typography.body, color = AppTheme.colors.onSurface)
    }
}
