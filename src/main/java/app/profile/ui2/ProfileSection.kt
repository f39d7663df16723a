/*
 * Renders a profile section heading, passing only the text to plainApercuText.
 */
package app.profile.ui2

import androidx.compose.runtime.Composable
import app.ui.apercu.plainApercuText

@Composable
fun ProfileSection(text: String) {
    plainApercuText(
        text = text,
    )
}
