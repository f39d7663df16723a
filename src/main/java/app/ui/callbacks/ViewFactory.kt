package app.ui.callbacks

import android.view.View
import app.profile.ui.ProfileUiModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds a View bound to the given StateFlow of ProfileUiModel.
 */
interface ViewFactory {
    fun createView(stateFlow: StateFlow<ProfileUiModel>): View
}
