/*
 * Builds a Compose-hosted Android View that draws the filter-sports screen from a state flow. This
 * lets code that expects the filter view binder use a Compose screen.
 */
package app.filtersports

import android.content.Context
import android.view.View
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.theme.Theme
import filters.FilterViewBinder
import kotlinx.coroutines.flow.StateFlow
import filtersports.FilterSportsUiState

class FilterSportsView(private val context: Context) : FilterViewBinder {
    override fun bind(stateFlow: StateFlow<FilterSportsUiState>): View {
        return ComposeView(context).apply {
            setContent {
                Theme {
                    Surface {
                        // collectAsState starts with the flow's current value and recomposes the
                        // screen on each new state while the view is composed.
                        FilterSportsScreen(stateFlow.collectAsState().value)
                    }
                }
            }
        }
    }
}
