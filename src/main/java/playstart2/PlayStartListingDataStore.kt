package playstart2

import app.details.view.DetailsStateHolder
import async.Async
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Implementation for [DetailsStateHolder]
 */
class PlayStartListingDataStore : DetailsStateHolder {

    private var state: PlayStartListingDataState = PlayStartListingDataState()
        set(value) {
            // Field is assigned before emitting, so subscribers and later reads see the same
            // value.
            field = value
            subject.onNext(field)
        }

    /**
     * Subject seeded with the initial state
     */
    private val subject: BehaviorSubject<PlayStartListingDataState> =
        BehaviorSubject.createDefault(state)

    /**
     * Filter for the outgoing observable.
     * States whose program lists are still loading are filtered out.
     *
     * @return true when the program lists are not loading
     */
    private fun isNotLoading(dataState: PlayStartListingDataState): Boolean {
        return dataState.playStartProgramLists !is Async.AsyncLoading
    }

    /**
     * Observable over the subject. Filters out states whose program lists
     * are still loading, drops repeated states and debounces by 200 ms.
     */
    override fun stateStream(): Observable<PlayStartListingDataState> {
        // A burst of updates within 200 ms reaches subscribers as only the last state; the seeded
        // loading state is never emitted.
        return subject.hide()
            .filter(::isNotLoading)
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
    }

    /**
     * Only way to set state. Applies [update] to the current state,
     * stores and emits the result.
     *
     * @return amended state
     */
    override fun updateState(update: PlayStartListingDataState.() -> PlayStartListingDataState): PlayStartListingDataState {
        // Reads then writes state without locking, so concurrent calls can lose an update.
        return update(state).apply {
            state = this
        }
    }
}
