/*
 * Draws a flat, themed button whose uppercased label sits to the left of an icon, both centered in
 * one row.
 */
package app.ui.apercu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Only text, onClick and iconRes are required; each other parameter has a default, and both
 * default colors come from the theme's button palette.
 */
@Composable
fun ApercuButtonWithImageComposable(
  text: String,
  textColor: Color = AppTheme.colors.button().content(),
  onClick: () -> Unit,
  enabled: Boolean = true,
  modifier: Modifier = Modifier,
  backgroundColor: Color =AppTheme.colors.button().background(),
  border: BorderStroke? = null,
  iconRes: Int
) {
  // Default elevation is zero, so the button casts no resting shadow; contentColor always comes
  // from the theme, so textColor affects only the label.
  Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    border = border,

    colors = ButtonDefaults.buttonColors(
      backgroundColor = backgroundColor,
      contentColor = AppTheme.colors.button().content()
    ),
    content = {
      Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {

        // The label is uppercased here, so callers pass normal text: "save" shows as SAVE.
        plainApercuText(
          text = text.uppercase(),
          color = textColor,
            modifier = Modifier.padding(AppTheme.dimensions.textPadding()),
          fontWeight = FontWeight.Medium,
          style = AppTheme.typography.button()
        )
        // iconRes must name a drawable that painterResource can load; the null contentDescription
        // leaves the icon out of accessibility readouts, so the label alone describes the button.
        Image(painterResource(iconRes), contentDescription = null)
      }
    },
  )
}
