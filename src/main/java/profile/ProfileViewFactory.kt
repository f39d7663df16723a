/*
 * Builds a Compose-backed View that renders ProfileScreen from a StateFlow of ProfileUiModel. A
 * ComposeView hosts the content, collectAsState turns the flow into Compose state, and TvnuTheme
 * wraps a Surface whose nested-scroll connection lets the composable cooperate with View-system
 * scrolling parents.
 */
package profile

import android.content.Context
import android.view.View
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.profile.ui.ProfileUiModel
import app.profile.ui2.ProfileScreen
import app.theme.TvnuTheme
import app.ui.callbacks.ViewFactory
import kotlinx.coroutines.flow.StateFlow

class ProfileViewFactory(
    private val context: Context
) : ViewFactory {
    override fun createView(
        stateFlow: StateFlow<ProfileUiModel>
    ): View {
        return ComposeView(context).apply {
            setContent {
                // collectAsState starts from the flow's current value and recomposes on each
                // emission; the State object itself is handed on, so ProfileScreen reads its
                // value.
                val profileoUiModel = stateFlow.collectAsState()

                TvnuTheme {
                    Surface(
                        modifier = Modifier
                            .nestedScroll(
                                connection = rememberNestedScrollInteropConnection()
                            )
                    ) {
                        ProfileScreen(
                            state = profileoUiModel
                        )
                    }
                }
            }
        }
    }
}
