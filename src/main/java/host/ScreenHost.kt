/*
 * Read through LocalScreenHost, which falls back to Standalone when nothing provides a value; as a
 * static local, a new value recomposes everything under the provider.
 */
package host

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Where a screen is shown: on its own, filling the window (Standalone), or inside a dialog over a
 * wide layout (Dialog).
 */
sealed class ScreenHost {
    object Standalone : ScreenHost()
    object Dialog : ScreenHost()
}

/** The host of the screen being composed; the hosting fragment provides it. */
val LocalScreenHost = staticCompositionLocalOf<ScreenHost> { ScreenHost.Standalone }
