/*
 * Holds filtered play-provider data state as an Observable stream, changed only by passing a
 * transform function that returns a state.
 */
package app.details.model

import io.reactivex.Observable
import playprovider.impl.PlayProviderFilteredDataState

internal interface DetailsStateHolder {
    val stateFlow: Observable<PlayProviderFilteredDataState>

    fun updateState(update: (PlayProviderFilteredDataState) -> PlayProviderFilteredDataState): PlayProviderFilteredDataState
}
