/*
 * Two variants plus a composition local; content composed without a provider reads Primary, and
 * providing a new value recomposes the whole provided subtree.
 */
package variant

import androidx.compose.runtime.staticCompositionLocalOf

/** Which of the app's two builds a screen is drawn for. */
enum class ScreenVariant {
    Primary,
    Secondary,
}

/** The variant of the screen being composed; screens read it to pick their look. */
val LocalScreenVariant = staticCompositionLocalOf { ScreenVariant.Primary }
