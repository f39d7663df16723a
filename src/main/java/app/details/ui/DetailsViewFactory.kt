package app.details.ui

import android.view.View
import app.daltelix.DalteLixUiState
import app.flow.StateList

interface DetailsViewFactory {
    fun createView(stateFlow: StateList<DalteLixUiState>): View?
}
