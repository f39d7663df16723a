/*
 * Turns four BasePalette slots into Compose colours through ColorValues.toColor, for the primary,
 * primary variant, secondary and error roles. Each value is computed once, when the object is
 * first read.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import graphics.ColorValues

/**
 * The Material dark colour scheme that TvnuTheme names; the theme always takes the light one.
 */
object DarkPalette {
    val primary: Color = ColorValues.toColor(BasePalette.baseSlot30)
    val primaryVariant: Color = ColorValues.toColor(BasePalette.baseSlot31)
    val secondary: Color = ColorValues.toColor(BasePalette.baseSlot36)
    val error: Color = ColorValues.toColor(BasePalette.baseSlot34)
}
