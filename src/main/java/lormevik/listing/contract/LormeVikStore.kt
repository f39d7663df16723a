package lormevik.listing.contract

import io.reactivex.Observable
import lormevik.listing.LormeVikStateUpdate

/**
 * Holds the loaded feeds of a play provider's listing; every update is pushed to states().
 */
interface LormeVikStore {

    fun states(): Observable<LormeVikStateUpdate>

    fun update(reducer: (LormeVikStateUpdate) -> LormeVikStateUpdate)
}
