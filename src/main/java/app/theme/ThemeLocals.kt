/*
 * Both locals are static, with a fresh AppDimensions or AppTypography as the default for readers
 * that have no provider above them.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// The dimensions and typography that TvnuTheme provides and AppTheme reads.
val LocalAppDimensions: ProvidableCompositionLocal<AppDimensions> = staticCompositionLocalOf { AppDimensions() }

val LocalAppTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }
