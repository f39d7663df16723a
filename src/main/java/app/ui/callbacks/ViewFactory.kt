package app.ui.callbacks

import android.view.View
import app.profile.ui.ProfileUiModel
import app.flow.StateList

/**
 * Builds a View bound to the given StateList of ProfileUiModel.
 */
interface ViewFactory {
    fun createView(stateFlow: StateList<ProfileUiModel>): View
}
