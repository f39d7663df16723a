/*
 * Builds a Compose-backed view for a template state stream. A themed surface hosts TemplateScreen,
 * which receives the StateFlow as Compose state, so each new emission recomposes the screen.
 */
package app.template2

import androidx.compose.material.Surface
import android.content.Context
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.template.TemplateState
import app.theme.TvnuTheme
import kotlinx.coroutines.flow.StateFlow
import session.StateViewFactory

class TemplateView(private val context: Context) : StateViewFactory {
    override fun createView(states: StateFlow<TemplateState>): View {
        return ComposeView(context).apply {
            setContent {
                TvnuTheme {
                    Surface {
                        // collectAsState starts from the flow's current value and follows later
                        // values while this content stays composed.
                        TemplateScreen(state = states.collectAsState())
                    }
                }
            }
        }
    }

    override fun release() {

    }
}
