/*
 * Gives read, update and observe access to one SportListingDataState.
 */
package sportlisting

import app.sport.listing.SportListingDataState
import io.reactivex.Observable

/**
 * Holds the sport listing's state: read at once, replaced through an update, and observed.
 */
interface SportListingStore {
    fun observeState(): Observable<SportListingDataState>
    /**
     * update receives a state and returns the state to put in its place.
     */
    fun updateState(update: (SportListingDataState) -> SportListingDataState): SportListingDataState
    fun getState(): SportListingDataState
}
