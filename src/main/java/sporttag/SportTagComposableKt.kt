/*
 * Draws one tag in one of two forms, chosen by clickable. Both forms take the tag colour from
 * AppTheme, and the font size and weight from the theme's tag style, with the size passed through
 * scaledSp. As a result, a tag looks the same in both forms apart from its frame.
 */
package sporttag

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import androidx.compose.ui.unit.dp

/**
 * Draws a tag label; when clickable it gets a rounded, bordered surface of fixed height, otherwise
 * it is plain text with the same color and type style.
 */
@Composable
fun SportTagComposable(
    text: String,
    clickable: Boolean = true,
    onClick: () -> Unit,
) {
    // clickable defaults to true, so a caller that passes only text and onClick gets the framed,
    // tappable form.
    if (clickable) {
        // The height is fixed at tagHeight and the width wraps its content. Clickable tags
        // therefore all share one height and differ only in width, which follows the padded text.
        Surface(
            shape = RoundedCornerShape(AppTheme.dimensions.tagCornerRadius()),
            color = AppTheme.colors.backgrounds().tagBackground(),
            border = BorderStroke(
                width = 1.dp,
                color = AppTheme.colors.borders().tagBorder(),
            ),
            modifier = Modifier.wrapContentWidth()
                .height(AppTheme.dimensions.tagHeight()),
        ) {
            // The click target is the padded text inside the surface, so the tap area covers the
            // padding but not the border.
            plainApercuText(
                text = text,
                modifier = Modifier.clickable(onClick = onClick)
                    .padding(AppTheme.dimensions.horizontalPadding(), AppTheme.dimensions.tagVerticalPadding()),
                color = AppTheme.colors.tagText(),
                fontSize = AppTheme.typography.tagStyle().fontSize.scaledSp(),
                fontWeight = AppTheme.typography.tagStyle().fontWeight,
            )
        }
    } else {
        // The non-clickable form has no surface, border or padding, and onClick is never called.
        plainApercuText(
            text = text,
            color = AppTheme.colors.tagText(),
            fontSize = AppTheme.typography.tagStyle().fontSize.scaledSp(),
            fontWeight = AppTheme.typography.tagStyle().fontWeight,
        )
    }
}
