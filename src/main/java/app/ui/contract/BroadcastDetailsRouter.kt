/*
 * Exposes the details screen's state three ways: the current snapshot, an RxJava stream of states,
 * and a transform that derives the next state.
 */
package app.ui.contract

import app.broadcastdetails.BroadcastDetailsState
import io.reactivex.Observable

interface BroadcastDetailsRouter {
    val state: BroadcastDetailsState

    fun observeState(): Observable<BroadcastDetailsState>

    /**
     * Builds the next state from the current one; the result is nullable.
     */
    fun updateState(update: (BroadcastDetailsState) -> BroadcastDetailsState): BroadcastDetailsState?
}
