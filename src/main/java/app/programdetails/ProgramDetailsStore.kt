/*
 * Holds the current ProgramDetailsDataState and streams each replacement through a
 * BehaviorSubject, which replays the latest snapshot to new subscribers. updateState runs the
 * caller's transform on the current state and publishes the result. observeState hides snapshots
 * whose program is still AsyncLoading, and repeats of an equal snapshot.
 */
package app.programdetails

import app.contracts.StateStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import async.Async

class ProgramDetailsStore : StateStore {
    override var state: ProgramDetailsDataState = ProgramDetailsDataState()
        private set

    private val stateSubject: BehaviorSubject<ProgramDetailsDataState> =
        BehaviorSubject.createDefault(state)

    /**
     * The field is set before emitting, so a subscriber reading state sees the snapshot it just
     * received.
     */
    private fun setState(newState: ProgramDetailsDataState) {
        this.state = newState
        stateSubject.onNext(newState)
    }

    override fun observeState(): Observable<ProgramDetailsDataState> = stateSubject
        .filter { predicate(state = it) }
        .distinctUntilChanged()

    override fun updateState(update: ProgramDetailsDataState.() -> ProgramDetailsDataState): ProgramDetailsDataState {
        val newState = update(state)
        setState(newState)
        return newState
    }

    // Only states whose program has left its initial loading value are emitted
    private fun predicate(state: ProgramDetailsDataState): Boolean = when {
        (state.program !is Async.AsyncLoading) -> true
        else -> false
    }
}
