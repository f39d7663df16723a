/*
 * Holds PlayStartListingDataState, which is changed through a function from old state to new and
 * observed as an Rx stream.
 */
package app.details.view

import io.reactivex.Observable
import playstart2.PlayStartListingDataState

interface DetailsStateHolder {
    fun updateState(update: (PlayStartListingDataState) -> PlayStartListingDataState): PlayStartListingDataState
    fun stateStream(): Observable<PlayStartListingDataState>
}
