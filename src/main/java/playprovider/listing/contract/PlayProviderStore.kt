/*
 * Callers change state only by passing update a function from the current state to the next one;
 * the interface offers no setter.
 */
package playprovider.listing.contract

import io.reactivex.Observable
import playprovider.listing.PlayProviderStateUpdate

/**
 * Holds the loaded feeds of a play provider's listing; every update is pushed to states().
 */
interface PlayProviderStore {

    fun states(): Observable<PlayProviderStateUpdate>

    fun update(reducer: (PlayProviderStateUpdate) -> PlayProviderStateUpdate)
}
