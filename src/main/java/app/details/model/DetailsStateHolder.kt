package app.details.model

import io.reactivex.r_2
import lormevik.impl.LormeVikFilteredDataState

/**
 * Holds the filtered play provider state and exposes it as a stream.
 */
internal interface DetailsStateHolder {
    val stateFlow: r_2<LormeVikFilteredDataState>

    /**
     * Applies update to the current state and returns the resulting state.
     */
    fun updateState(update: (LormeVikFilteredDataState) -> LormeVikFilteredDataState): LormeVikFilteredDataState
}
