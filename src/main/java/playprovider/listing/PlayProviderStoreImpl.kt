/*
 * update runs a reducer on the current state and pushes the result through a BehaviorSubject.
 * states() hands out that subject, so every subscriber first receives the current state and then
 * each later one.
 */
package playprovider.listing

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import playprovider.listing.contract.PlayProviderStore

/**
 * Keeps the latest state and replays it to each new subscriber.
 */
class PlayProviderStoreImpl : PlayProviderStore {

    private val subject = BehaviorSubject.createDefault(PlayProviderStateUpdate())

    override fun states(): Observable<PlayProviderStateUpdate> = subject

    @Synchronized
    override fun update(reducer: (PlayProviderStateUpdate) -> PlayProviderStateUpdate) {
        // @Synchronized keeps two updates from reading the same old state, which would drop one
        // reducer's result. The fallback default is used only if the subject holds no value.
        subject.onNext(reducer(subject.value ?: PlayProviderStateUpdate()))
    }
}
