package app.startup

import com.torlatra.app.api.v2.TvApiInterface
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Lets a screen wait for the start: the startup observable emits whether the external config was
 * fetched, and each call maps that first answer to what the screen loads next.
 */
class ExternalConfigService(
    private val tvApiInterface: TvApiInterface,
    private val disposableObservable: Observable<Boolean>,
) {
    fun <R : Any> fetchConfig(mapper: (Boolean) -> ObservableSource<R>): Observable<R> =
        disposableObservable.take(1).flatMap { mapper(it) }

    fun <R : Any> flatMapObservable(mapper: (Boolean) -> ObservableSource<R>): Observable<R> =
        fetchConfig(mapper)
}
