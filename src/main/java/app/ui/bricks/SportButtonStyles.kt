/*
 * Builds a Material Button with caller-chosen colours and the theme's button typography. selected
 * changes only the label's weight, never the colours or the border.
 */
package app.ui.bricks

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme

/**
 * The sport screens' button: the given container, content colour and border; the selected one
 * (the screen's confirming action) has its label in bold.
 */
@Composable
fun SportButtonStyles(
    text: String,
    contentColor: Color,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    containerColor: Color,
    border: BorderStroke? = null
) {
    // buttonColors gets only the enabled background and content colours, so the disabled colours
    // stay at Material's defaults; a null border draws none.
    Button(
        onClick = onClick,
        modifier = modifier,
        border = border,
        colors = ButtonDefaults.buttonColors(backgroundColor = containerColor, contentColor = contentColor),
    ) {
        // This fontWeight overrides whatever weight the button typography carries.
        Text(
            text = text,
            style = AppTheme.typography.button,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
