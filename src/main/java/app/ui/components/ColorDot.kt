/*
 * Draws the dot as an empty Box sized to the diameter, with its background painted in CircleShape.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A filled circle of the given colour and diameter, such as an article provider's brand mark. */
@Composable
fun ColorDot(color: Color, size: Dp, modifier: Modifier = Modifier) {
    // Padding in the caller's modifier lies outside the dot, because it comes before size and
    // background.
    Box(modifier.size(size).background(color, CircleShape))
}
