/*
 * Two width classes plus a static composition local; without a provider, every screen reads
 * Compact and takes the one-column layout.
 */
package windowsize

import androidx.compose.runtime.staticCompositionLocalOf

/** The width class a screen lays itself out for: one column (Compact) or wide (Expanded). */
enum class WindowWidth {
    Compact,
    Expanded,
}

/** The width class of the window that a screen is shown in; screens read it to pick their layout. */
val LocalWindowSizeClass = staticCompositionLocalOf { WindowWidth.Compact }
