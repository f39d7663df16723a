package store

import app.sport.details.DalvoTixDataState
import io.reactivex.Observable

/**
 * Holds the sport event details' state: read at once, replaced through an update, and observed.
 */
interface StateStore {
    val state: DalvoTixDataState

    fun observe(): Observable<DalvoTixDataState>

    fun update(update: DalvoTixDataState.() -> DalvoTixDataState): DalvoTixDataState
}
