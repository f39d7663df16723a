/*
 * Wraps composable content in the app theme: app colors, dimensions and typography are provided as
 * composition locals, and a Material color scheme built from the light palette is applied through
 * MaterialTheme inside them. Theme and AppThemeProvider both just call TvnuTheme with its
 * defaults.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

@Composable
fun TvnuTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    typography: AppTypography = AppTheme.typography,
    dimensions: AppDimensions = AppTheme.dimensions,
    content: @Composable () -> Unit
) {
    val colors = createDefaultColors()
    // The copy is made only on first composition, so defaultColors keeps providing one instance
    // across recompositions; the next line hands it freshly created colors each time.
    val colorsState = remember { colors.copy() }
    colorsState.updateFrom(colors)
    CompositionLocalProvider(
        defaultColors provides colorsState,
        LocalAppDimensions provides dimensions,
        LocalAppTypography provides typography
    ) {
        // The dark branch is never taken; the light colors are always used.
        val colorScheme = if (false) {
            darkColors(
                primary = DarkPalette.primary,
                primaryVariant = DarkPalette.primaryVariant,
                secondary = DarkPalette.secondary,
                error = DarkPalette.error
            )
        } else {
            lightColors(
                primary = SurfacePalette.primary,
                primaryVariant = SurfacePalette.primaryVariant,
                secondary = SurfacePalette.secondary,
                secondaryVariant = SurfacePalette.secondaryVariant,
                surface = SurfacePalette.surface,
                error = SurfacePalette.error
            )
        }
        // Nested inside the provider, so content can read both the app locals and MaterialTheme
        // values.
        MaterialTheme(
            colors = colorScheme,
            content = { content() }
        )
    }
}

/**
 * The app theme under the names that most screens use: [TvnuTheme] with its defaults.
 */
@Composable
fun Theme(content: @Composable () -> Unit) = TvnuTheme(content = content)

/**
 * Same call as Theme, so either name gives identical theming.
 */
@Composable
fun AppThemeProvider(content: @Composable () -> Unit) = TvnuTheme(content = content)
