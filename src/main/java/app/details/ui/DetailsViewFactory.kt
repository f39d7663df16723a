/*
 * Builds a details view bound to a StateFlow of program-list UI state, or returns null.
 */
package app.details.ui

import android.view.View
import app.programlists.ProgramListsUiState
import kotlinx.coroutines.flow.StateFlow

interface DetailsViewFactory {
    fun createView(stateFlow: StateFlow<ProgramListsUiState>): View?
}
