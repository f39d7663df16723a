/*
 * Holds the sport event screen's state and broadcasts each new value through a BehaviorSubject,
 * which replays the latest state to new subscribers. Changes go through update, which applies a
 * transform to the current state. setState then assigns the field and emits the new value. observe
 * hides states whose detailsInfo is still loading, as well as repeats of an equal state.
 */
package app.sport.details

import async.Async
import io.reactivex.Observable
import store.StateStore
import io.reactivex.subjects.BehaviorSubject

class SportEventStore : StateStore {

    /**
     * Anyone can read it, but it is set only through setState, which keeps it equal to the
     * subject's latest value.
     */
    override var state: SportEventDataState = SportEventDataState()
        private set

    /**
     * Seeded with the initial all-loading state, so the subject always holds a value.
     */
    private val stateSubject: BehaviorSubject<SportEventDataState> =
        BehaviorSubject.createDefault(state)

    /**
     * The field is assigned before the emit, so a subscriber reading state inside onNext sees the
     * value it was sent.
     */
    private fun setState(value: SportEventDataState) {
        state = value
        stateSubject.onNext(state)
    }

    /**
     * Emits only the states whose [SportEventDataState.detailsInfo] is no longer loading,
     * skipping consecutive duplicates.
     */
    override fun observe(): Observable<SportEventDataState> {
        // The subject starts with the all-loading default, which the filter drops, so subscribers
        // get nothing until detailsInfo leaves loading.
        return stateSubject
            .filter {
                // Loading is tested by type. The following distinctUntilChanged uses data-class
                // equality, so an update that yields an equal state is not sent again.
                it.detailsInfo !is Async.AsyncLoading
            }
            .distinctUntilChanged()
    }

    /**
     * The new state is built from the state at call time and then emitted. Returning it lets
     * callers use the result without reading state again.
     */
    override fun update(update: SportEventDataState.() -> SportEventDataState): SportEventDataState {
        // The lambda runs with state as its receiver. For example, update { copy(ads = result) }
        // changes only ads and keeps every other field.
        val newState = update(state)
        setState(newState)
        return newState
    }
}
