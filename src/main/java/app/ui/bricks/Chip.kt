/*
 * Renders a label chip that does not respond to taps, drawn as a rounded Card. The bordered flag
 * chooses between the accent and neutral palettes for the fill and border. The content is the
 * uppercased text, followed by a bullet and a separately colored selected label when selected is
 * true.
 */
package app.ui.bricks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.apercuText
import com.torlatra.app.StringIds

@Composable
fun Chip(
    text: String,
    color: Color = AppTheme.colors.neutral.text,
    selected: Boolean,
    bordered: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Bordered chips take their background and border from the accent palette
    val colorBackground = if (bordered) {
        AppTheme.colors.accent.tint
    } else {
        // Unlike the accent tint, chipBackground goes through the Color constructor here.
        Color(AppTheme.colors.chipBackground)
    }
    val border = if (bordered) {
        BorderStroke(1.dp, AppTheme.colors.accent.border)
    } else {
        // Both branches draw a 1.dp stroke and differ only in color, so a non-bordered chip still
        // has a visible outline.
        BorderStroke(1.dp, AppTheme.colors.neutral.outline)
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(AppTheme.dimensions.chipCornerRadius),
        backgroundColor = colorBackground,
        border = border
    ) {
        Row(modifier = Modifier.padding(horizontal = AppTheme.dimensions.contentPadding)) {
            // For text "new" and selected true, this label reads "NEW • ", and the bullet
            // separates it from the selected label that follows.
            apercuText(
                text = text.uppercase() + if (selected) " \u2022 " else "",
                textColor = color,
                textSize = AppTheme.typography.labelStyle.fontSize.scaledSp(),
                fontWeight = AppTheme.typography.labelStyle.fontWeight
            )
            if (selected) {
                // The selected label takes its color from the highlight palette, not from the
                // caller's color parameter, and adds its own horizontal padding.
                apercuText(
                    text = stringResource(id = StringIds.selected_label).uppercase(),
                    modifier = Modifier.padding(horizontal = AppTheme.dimensions.contentPadding),
                    textColor = AppTheme.colors.highlight.content,
                    textSize = AppTheme.typography.labelStyle.fontSize.scaledSp(),
                    fontWeight = AppTheme.typography.labelStyle.fontWeight
                )
            }
        }
    }
}
