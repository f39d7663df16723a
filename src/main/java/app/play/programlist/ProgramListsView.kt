/*
 * Wraps the program lists screen in a ComposeView, so that DetailsViewFactory callers get a plain
 * View. The state flow supplies the paged data and the click and reload callbacks.
 */
package app.play.programlist

import android.content.Context
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.details.ui.DetailsViewFactory
import app.programlists.ProgramListsUiState
import app.theme.TvnuTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Every createView call makes a new ComposeView, each with its own collection of the state flow.
 */
class ProgramListsView(private val context: Context) : DetailsViewFactory {

    override fun createView(stateFlow: StateFlow<ProgramListsUiState>): View {

        // The view has no content until it is attached to a window, because setContent composes it
        // only then.
        return ComposeView(context).apply {
            setContent {
                // Each new state from the flow recomposes the screen, and that passes the current
                // paging flow and callbacks down.
                val programListUiTestState by stateFlow.collectAsState()
                TvnuTheme {
                    ProgramListsScreenComposable(
                        programListUiTestState.pagingItems,
                        programListUiTestState.onSeeAllProgramsClick,
                        programListUiTestState.onProgramClicked,
                        programListUiTestState.onReload,
                    )
                }
            }
        }
    }
}
