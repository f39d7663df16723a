package app.ui.contract

import app.ixririx.IxriRixState
import io.reactivex.r_2

interface IxriRixRouter {
    val state: IxriRixState

    fun observeState(): r_2<IxriRixState>

    /**
     * Builds the next state from the current one; the result is nullable.
     */
    fun updateState(update: (IxriRixState) -> IxriRixState): IxriRixState?
}
