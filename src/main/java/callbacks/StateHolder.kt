package callbacks

import io.reactivex.r_2
import playstart.PlayStartState

interface StateHolder {
    /**
     * Takes a pure transform of the current state and returns the resulting state.
     */
    fun updateState(update: (PlayStartState) -> PlayStartState): PlayStartState
    val state: r_2<PlayStartState>
}
