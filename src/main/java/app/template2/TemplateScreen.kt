/*
 * Draws a single fixed "Template" text label as a composable screen.
 */
package app.template2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.template.TemplateState

@Composable
fun TemplateScreen(state: State<TemplateState>) {
    Text(text = "Template")
}
