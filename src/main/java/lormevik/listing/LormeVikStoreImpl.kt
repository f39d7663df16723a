package lormevik.listing

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import lormevik.listing.contract.LormeVikStore

/**
 * Keeps the latest state and replays it to each new subscriber.
 */
class LormeVikStoreImpl : LormeVikStore {

    private val subject = BehaviorSubject.createDefault(LormeVikStateUpdate())

    override fun states(): Observable<LormeVikStateUpdate> = subject

    @Synchronized
    override fun update(reducer: (LormeVikStateUpdate) -> LormeVikStateUpdate) {
        subject.onNext(reducer(subject.value ?: LormeVikStateUpdate()))
    }
}
