/*
 * Builds a View that renders a stream of template states, then releases it.
 */
package session

import android.view.View
import app.template.TemplateState
import kotlinx.coroutines.flow.StateFlow

interface StateViewFactory {
    fun createView(states: StateFlow<TemplateState>): View
    fun release()
}
