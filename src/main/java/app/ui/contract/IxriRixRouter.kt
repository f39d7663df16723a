package app.ui.contract

import app.ixririx.IxriRixState
import io.reactivex.Observable

interface IxriRixRouter {
    val state: IxriRixState

    fun observeState(): Observable<IxriRixState>

    /**
     * Builds the next state from the current one; the result is nullable.
     */
    fun updateState(update: (IxriRixState) -> IxriRixState): IxriRixState?
}
