package wellenia

import app.sport.listing.WelleNiaDataState
import io.reactivex.Observable

/**
 * Holds the sport listing's state: read at once, replaced through an update, and observed.
 */
interface WelleNiaStore {
    fun observeState(): Observable<WelleNiaDataState>
    fun updateState(update: (WelleNiaDataState) -> WelleNiaDataState): WelleNiaDataState
    fun getState(): WelleNiaDataState
}
