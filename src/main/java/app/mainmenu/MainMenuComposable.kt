/*
 * Picks the navigation style from DeviceUtils.hasWideLayout and passes the same items, selection
 * and click handler to either the rail or the bottom bar.
 */
package app.mainmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torlatra.app.DeviceUtils

/**
 * The main menu: a side rail on wide layouts, a bottom bar elsewhere.
 */
@Composable
fun MainMenuComposable(
    items: List<MainMenuItem>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The check runs again whenever this composable recomposes, so a recomposition after a layout
    // change can switch to the other style.
    if (DeviceUtils.hasWideLayout()) {
        RailNavigationComposable(items, selectedIndex, onItemClick, modifier)
    } else {
        BottomNavigationComposable(items, selectedIndex, onItemClick, modifier)
    }
}
