/*
 * A Compose Material Button in the theme's colours; the caller's modifier applies to the button
 * itself, and the label uses the theme's button text style.
 */
package buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The screen's main call to action: a filled button in the accent colour, with an optional icon
 * before its text.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
) {
    // The theme's primary background colour fills the button, and its plain background colour
    // tints the content, so the label and icon take the page's background colour.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.background.primary,
            contentColor = AppTheme.colors.background.background,
        ),
    ) {
        // Without an icon the label stands alone; with one, an 18 dp icon and an 8 dp gap come
        // before it.
        if (iconRes != null) {
            // The icon is decorative, so a null contentDescription leaves the text label to
            // describe the button to accessibility services.
            Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = text, style = AppTheme.typography.button)
    }
}
