package app.navigation4

import io.reactivex.Observable as r_2
import app.sport.details.SportEventDataState as SportEventState

/**
 * Interface defining the contract for a state store implementation.
 * Provides methods to manage and observe SportEventState.
 */
interface StateStore {
    /**
     * Observes changes to the state.
     * @return stream of SportEventState
     */
    fun observeState(): r_2<SportEventState>

    /**
     * Updates the current state using a transform function.
     * @param update Function that transforms the current state into a new state
     * @return The new SportEventState after transformation
     */
    fun updateState(update: (SportEventState) -> SportEventState): SportEventState

    /**
     * Property providing access to the current state.
     */
    val state: SportEventState
}
