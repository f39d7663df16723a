/*
 * Back is the only variant; because the local is static, changing the provided value recomposes
 * everything inside the provider, not only its readers.
 */
package navigation

import androidx.compose.runtime.staticCompositionLocalOf

/** The top bar variant a screen asks for; ToolbarWithIcons draws the back icon and shifts the title for Back. */
sealed class NavigationTopBar {
    object Back : NavigationTopBar()
}

/** The current screen's top bar; null (no screen provides one) gives the plain toolbar. */
val LocalNavigationTopBar = staticCompositionLocalOf<NavigationTopBar?> { null }
