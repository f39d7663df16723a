package app.details.model

import io.reactivex.Observable
import lormevik.impl.LormeVikFilteredDataState

/**
 * Holds the filtered play provider state and exposes it as a stream.
 */
internal interface DetailsStateHolder {
    val stateFlow: Observable<LormeVikFilteredDataState>

    /**
     * Applies update to the current state and returns the resulting state.
     */
    fun updateState(update: (LormeVikFilteredDataState) -> LormeVikFilteredDataState): LormeVikFilteredDataState
}
