/*
 * Keeps the latest screen state and publishes it through a BehaviorSubject, so new subscribers
 * receive the current value. updateState applies a function to the current state, then stores and
 * emits the result.
 */
package playstart

import async.Async
import callbacks.StateHolder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PlayStartStateStore : StateHolder {
    private var current = PlayStartFilteredDataState()
    private val subject = BehaviorSubject.createDefault(current)

    /**
     * Downstream sees nothing while programs are Loading, skips states equal to the previous one,
     * and gets a value only after 200 ms with no newer state.
     */
    override val state: Observable<PlayStartFilteredDataState> get() {
        val isNotLoading: (PlayStartFilteredDataState) -> Boolean = { it.playStartPrograms !is Async.Loading }
        return subject.hide()
            .filter(isNotLoading)
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
    }

    override fun updateState(update: (PlayStartFilteredDataState) -> PlayStartFilteredDataState): PlayStartFilteredDataState {
        val newState = update(current)
        setState(newState);
        return newState
    }

    private fun setState(value: PlayStartFilteredDataState) {
        current = value
        this.subject.onNext(value)
    }
}
