/*
 * Keeps the data state of the filtered play provider list. updateState is the one write path: it
 * applies a function to the current value and pushes the result into the subject that getStateFlow
 * reads. debounce given no scheduler delivers on RxJava's computation scheduler. Example: updates
 * at 0, 100 and 250 ms give one emission, the 250 ms state, at about 450 ms.
 */
package playprovider.impl

import app.details.model.DetailsStateHolder
import async.Async
import io.reactivex.Observable
import subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PlayProviderFilterStoreImpl: DetailsStateHolder {

    /**
     * The current state lives here and in the subject; setState keeps both in step so updateState
     * always builds on the latest value.
     */
    private var state = PlayProviderFilteredDataState()
    private val stateSubject = BehaviorSubject.createDefault(state)

    /**
     * Emits only settled states: loading listings are dropped, equal consecutive states are
     * skipped, and a burst of updates within 200 ms collapses to the last one.
     */
    override fun getStateFlow(): Observable<PlayProviderFilteredDataState> = stateSubject
        .hide()
        // Only emit states whose program listings have finished loading
        .filter { it.programListings !is Async.AsyncLoading }
        .distinctUntilChanged()
        .debounce(200, TimeUnit.MILLISECONDS)

    /**
     * Applies the update to the current state, publishes the result and returns it, so callers see
     * the new state at once even though subscribers get it after the debounce.
     */
    override fun updateState(
        update: (PlayProviderFilteredDataState) -> PlayProviderFilteredDataState
    ): PlayProviderFilteredDataState {
        // The update function receives the whole current state and must return the whole next one;
        // nothing is merged here.
        val newState = update(state)
        setState(newState)
        return newState
    }

    private fun setState(newState: PlayProviderFilteredDataState) {
        // The field is written before onNext, so a subscriber that calls updateState synchronously
        // while handling this emission builds on the new value.
        state = newState
        stateSubject.onNext(state)
    }
}
