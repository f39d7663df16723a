/*
 * Implementers return a single view that follows each FilterSportsUiState the given flow holds.
 */
package filters

import android.view.View
import filtersports.FilterSportsUiState
import kotlinx.coroutines.flow.StateFlow

/** Builds the sport filter sheet's view, bound to the view model's state. */
interface FilterViewBinder {
    fun bind(stateFlow: StateFlow<FilterSportsUiState>): View
}
