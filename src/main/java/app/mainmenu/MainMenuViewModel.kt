package app.mainmenu

import androidx.lifecycle.ViewModel
import com.torlatra.app.R
import com.torlatra.app.StringIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main menu's tabs and which one is selected. A click tracks the tab, selects it and opens it.
 */
class MainMenuViewModel(private val analytics: MainMenuAnalytics) : ViewModel() {

    /**
     * Must be assigned before the first click, because onItemClick reads it; otherwise the click
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: MainMenuNavigator

    /**
     * The state starts on index 0. Storing a reference to onItemClick in the state lets the UI
     * call back without holding the view model itself.
     */
    private val state = MutableStateFlow(MainMenuUiState(ITEMS, 0, ::onItemClick))

    val uiState: StateFlow<MainMenuUiState> = state

    val selectedIndex: Int
        get() = state.value.current

    fun selectItem(index: Int) {
        // copy keeps the items and the callback and replaces only current. StateFlow skips equal
        // values, so selecting the index already selected emits nothing.
        state.value = state.value.copy(current = index)
    }

    private fun onItemClick(index: Int) {
        // Tracking runs before the selection and the navigation, so the event is recorded even if
        // openTab throws afterwards.
        analytics.trackItemSelected(ITEMS[index].nameResId)
        selectItem(index)
        navigator.openTab(index)
    }

    private companion object {
        val ITEMS = listOf(
            MainMenuItem(0, StringIds.menuStart, R.drawable.shortcut_guide_icon, R.drawable.shortcut_guide_icon),
            MainMenuItem(1, StringIds.menuStreaming, R.drawable.shortcut_play_icon, R.drawable.shortcut_play_icon),
            MainMenuItem(2, StringIds.menuSearch, R.drawable.shortcut_explore_icon, R.drawable.shortcut_explore_icon),
            MainMenuItem(3, StringIds.menuSport, R.drawable.sport_logo, R.drawable.sport_logo),
            MainMenuItem(4, StringIds.menuMyPage, R.drawable.favorite_selected, R.drawable.favorite_unselected),
        )
    }
}

data class MainMenuUiState(
    val items: List<MainMenuItem>,
    val current: Int,
    val onItemClick: (Int) -> Unit,
)
