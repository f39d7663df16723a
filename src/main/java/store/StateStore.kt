/*
 * Gives read, observe and update access to one SportEventDataState.
 */
package store

import app.sport.details.SportEventDataState
import io.reactivex.Observable

/**
 * Holds the sport event details' state: read at once, replaced through an update, and observed.
 */
interface StateStore {
    val state: SportEventDataState

    fun observe(): Observable<SportEventDataState>

    /**
     * update is a receiver lambda: inside it, this is the current state, and the lambda's result
     * is the replacement.
     */
    fun update(update: SportEventDataState.() -> SportEventDataState): SportEventDataState
}
