package app.details.ui

import android.view.View
import app.daltelix.DalteLixUiState
import kotlinx.coroutines.flow.StateFlow

interface DetailsViewFactory {
    fun createView(stateFlow: StateFlow<DalteLixUiState>): View?
}
