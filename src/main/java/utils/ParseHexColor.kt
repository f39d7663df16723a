package utils

import androidx.compose.ui.graphics.Color

/** A color given as "#RRGGBB" or "#AARRGGBB"; null when the text is no such color. */
fun parseHexColor(hex: String): Color? =
    runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrNull()
