/*
 * Shows a genre label in tag typography, either as a bordered, clickable rounded tag or as bare
 * text. The selected flag defaults to true and chooses the bordered form. The bare-text form never
 * uses onClick, so unselected tags do not respond to taps.
 */
package app.ui.bricks

import androidx.compose.material3.Surface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

@Composable
fun genreTag(
    genre: String,
    onClick: () -> Unit,
    selected: Boolean = true
) {
    // Only this branch wires onClick, which is attached to the padded text inside the surface, so
    // the whole visible tag area is tappable.
    if (selected) {
        val border = BorderStroke(1.dp, AppTheme.colors.neutral().border())
        val containerColor = AppTheme.colors.neutral().surface()
        val contentColor = AppTheme.colors.tagText()

        // wrapContentWidth keeps the surface as narrow as the label plus its horizontal and
        // vertical tag padding.
        Surface(
            modifier = Modifier.wrapContentWidth(),
            shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius()),
            color = containerColor,
            border = border
        ) {
            // Contenu
            plainApercuText(
                text = genre,
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(
                        horizontal = AppTheme.dimensions.tagHorizontalPadding(),
                        vertical = AppTheme.dimensions.tagVerticalPadding()
                    ),
                color = contentColor,
                fontSize = AppTheme.typography.tag().fontSize.scaledSp(),
                fontWeight = AppTheme.typography.tag().fontWeight
            )
        }
    } else {
        // Unselected genres use the same tag text color, font size and weight but get no surface,
        // border, padding or click handling.
        plainApercuText(
            text = genre,
            color = AppTheme.colors.tagText(),
            fontSize = AppTheme.typography.tag().fontSize.scaledSp(),
            fontWeight = AppTheme.typography.tag().fontWeight
        )
    }
}
