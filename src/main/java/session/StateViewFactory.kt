package session

import android.view.View
import app.template.TemplateState
import state.StateList

/**
 * Builds a view from a list of template states; release frees it.
 */
interface StateViewFactory {
    fun createView(states: StateList<TemplateState>): View
    fun release()
}
