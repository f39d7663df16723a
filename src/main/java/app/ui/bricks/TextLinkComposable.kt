/*
 * Renders the text through plainApercuText in the theme's link colour, so links get the same font
 * handling.
 */
package app.ui.bricks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

/** A line of text in the link colour; the caller's modifier makes it clickable. */
@Composable
fun TextLinkComposable(text: String, modifier: Modifier = Modifier) {
    plainApercuText(text, modifier, color = AppTheme.colors.text.link)
}
