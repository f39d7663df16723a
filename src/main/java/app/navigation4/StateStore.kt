package app.navigation4

import io.reactivex.Observable as r_2
import app.sport.details.DalvoTixDataState as DalvoTixState

/**
 * Interface defining the contract for a state store implementation.
 * Provides methods to manage and observe DalvoTixState.
 */
interface StateStore {
    /**
     * Observes changes to the state.
     * @return stream of DalvoTixState
     */
    fun observeState(): r_2<DalvoTixState>

    /**
     * Updates the current state using a transform function.
     * @param update Function that transforms the current state into a new state
     * @return The new DalvoTixState after transformation
     */
    fun updateState(update: (DalvoTixState) -> DalvoTixState): DalvoTixState

    /**
     * Property providing access to the current state.
     */
    val state: DalvoTixState
}
