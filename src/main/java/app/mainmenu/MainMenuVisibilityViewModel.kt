/*
 * Exposes a mutable flag, starting as true, that any holder of this view model can read, observe
 * or change.
 */
package app.mainmenu

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Held by the activity, so every fragment in it reads and sets the same flag: whether the main
 * menu's hint is shown.
 */
class MainMenuVisibilityViewModel : ViewModel() {
    val visible = MutableStateFlow(true)
}
