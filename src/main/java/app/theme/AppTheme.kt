package app.theme

import androidx.compose.runtime.Composable

/**
 * Main theme accessor object that provides access to all theme components.
 * Use this object to access colors, typography, and dimensions throughout the app.
 */
object AppTheme {
    /**
     * Access to the current color palette.
     */
    val colors: AppColors
        /**
         * Resolves to whatever palette the nearest enclosing provider supplies, so it only works
         * during composition and reflects overrides from that point.
         */
        @Composable get() = defaultColors.current

    /**
     * Access to the current typography settings.
     */
    val typography: AppTypography
        @Composable get() = LocalAppTypography.current

    /**
     * Access to the current dimensions.
     */
    val dimensions: AppDimensions
        /**
         * Reads the composition local, so callers get provider-scoped dimensions rather than a
         * fixed AppDimensions default.
         */
        @Composable get() = LocalAppDimensions.current
}
