/*
 * Exposes PlayStartState as an Observable and applies updates through a transform function,
 * returning the resulting state.
 */
package callbacks

import io.reactivex.Observable
import playstart.PlayStartState

interface StateHolder {
    fun updateState(update: (PlayStartState) -> PlayStartState): PlayStartState
    val state: Observable<PlayStartState>
}
