/*
 * Shows a clickable pill-shaped text chip that passes its own text to onClick. Its fill switches
 * between a selected background and a neutral one, while the neutral border stays the same.
 */
package app.ui.bricks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.apercuText

@Composable
fun RoundChip(
    text: String,
    selected: Boolean,
    onClick: (String) -> Unit,
) {
    Surface(
        modifier = Modifier
            .wrapContentSize()
            .clickable {
                // The callback receives the chip's text, so a handler shared by several chips can
                // tell which one was tapped.
                onClick(text)
            },
        shape = RoundedCornerShape(AppTheme.dimensions.roundChipCornerRadius),
        border = BorderStroke(1.dp, AppTheme.colors.neutral.border),
        color = if (selected) {
            AppTheme.colors.selectedChipBackground
        } else {
            AppTheme.colors.neutral.background
        },
        elevation = 0.dp
    ) {
        // The two values are horizontal then vertical, so roundChipHorizontalPadding pads left and
        // right and contentPadding pads top and bottom.
        apercuText(
            text = text,
            modifier = Modifier
                .padding(AppTheme.dimensions.roundChipHorizontalPadding, AppTheme.dimensions.contentPadding),
            textStyle = AppTheme.typography.labelStyle
        )
    }
}
