/*
 * Holds the sport listing's state in memory and publishes it through a BehaviorSubject. Writes go
 * through updateState, which applies a function to the current state, stores the result and emits
 * it. getState reads the field directly, while observeState gives a filtered and debounced view of
 * the same emissions.
 */
package app.sport.listing

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.BehaviorSubject
import sportlisting.SportListingStore
import async.Async

/**
 * Keeps the current state in a field and also pushes each new state to observers; updateState is
 * not synchronized, so concurrent callers can lose updates.
 */
class SportListingStateHolder : SportListingStore {

    /**
     * Starts as a default SportListingDataState, whose sportListings is still loading.
     */
    private var state = SportListingDataState()

    /**
     * The subject starts with that same default, so each new subscriber gets the latest state at
     * once; observeState's loading filter then drops the initial one.
     */
    private val stateSubject = BehaviorSubject.createDefault(state)

    /**
     * IN Set state
     * @param newState SportListingDataState
     * OUT Unit
     */
    private fun setState(newState: SportListingDataState) {
        // The field is set before emitting, so an observer that calls getState during onNext
        // already sees the new state.
        state = newState
        stateSubject.onNext(state)
    }

    /**
     * IN Observe state
     * OUT r_2<SportListingDataState>
     */
    override fun observeState(): Observable<SportListingDataState> {
        // States whose listings are still loading are dropped, equal consecutive states are
        // skipped, and 200 ms debounce emits only the last of a burst, e.g. three updates 50 ms
        // apart yield one emission 200 ms after the third.
        return stateSubject.hide()
            .filter { it.sportListings !is Async.AsyncLoading }
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
    }

    /**
     * IN update state
     * @param update Function1<SportListingDataState, SportListingDataState>
     * OUT SportListingDataState
     */
    override fun updateState(update: (SportListingDataState) -> SportListingDataState): SportListingDataState {
        // The update receives the current state and its result replaces it whole, so it must copy
        // fields it does not change.
        val newState = update(state)
        setState(newState)
        // Callers get the stored state straight away, before observers receive it through the
        // debounce.
        return newState
    }

    /**
     * IN get state
     * OUT SportListingDataState
     */
    override fun getState(): SportListingDataState {
        // Returns the latest state at once, even while observers are still waiting out the
        // debounce.
        return state
    }

}
