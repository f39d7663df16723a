package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The font family of the app's compose text; the platform's default font, as the app ships no font files. */
val appFontFamily: FontFamily = FontFamily.Default
