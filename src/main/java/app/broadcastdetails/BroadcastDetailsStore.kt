/*
 * Keeps the broadcast details screen state as one snapshot. updateState applies a function to it,
 * the private setter publishes every result through a BehaviorSubject, and observeState passes it
 * to observers once details are no longer loading.
 */
package app.broadcastdetails

import async.Async
import app.ui.contract.BroadcastDetailsRouter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BroadcastDetailsStore : BroadcastDetailsRouter {
    override var state = BroadcastDetailsState()
        private set(value) {
            field = value
            // Every assignment emits, even an equal state; repeats are dropped only in
            // observeState.
            stateSubject.onNext(field)
        }

    /**
     * Seeded with the initial state so new subscribers get a value at once, and declared after
     * state so the setter's onNext only runs on later assignments.
     */
    private val stateSubject = BehaviorSubject.createDefault(state)

    /**
     * Nothing is emitted while detailsInfo is still Loading; after that only states unequal to the
     * previous one reach observers, relying on data-class equality.
     */
    override fun observeState(): Observable<BroadcastDetailsState> = stateSubject.filter { it.isDetailsLoaded() }.distinctUntilChanged()

    /**
     * Applies the update to the current snapshot and publishes the result, returning it to the
     * caller.
     */
    override fun updateState(update: (BroadcastDetailsState) -> BroadcastDetailsState) = update(state).also { state = it }

    /**
     * Only detailsInfo gates emission, so other slices may still be Loading in the first emitted
     * state.
     */
    private fun BroadcastDetailsState.isDetailsLoaded() = detailsInfo !is Async.Loading
}
