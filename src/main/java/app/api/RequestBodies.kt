/*
 * Gates backend calls behind startup and unwraps retrofit responses. executeRequest passes a
 * request through afterStartup and then body, so it emits only parsed bodies.
 * executeLazyBusRequest and wrapRequest take the same startup path but wrap the raw body and
 * headers in a TvResponse. The request observable is subscribed only once the startup stream has
 * emitted.
 */
package app.api

import com.torlatra.app.api.v2.ErrorReason
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v3.models.TvResponse
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Base of the repositories that call the backend. Each request waits for the first startup
 * result: it is sent only if startup completed, else it fails with a general TvApiException. A
 * response outside 200..299 fails with a TvApiException that carries the raw response.
 */
abstract class RequestBodies(
    protected val tvApiInterface: TvApiInterface,
    private val startupSingle: Observable<Boolean>
) {

    /** Emits the body of each successful response; a successful response with no body fails. */
    protected fun <T : Any> executeRequest(observable: Observable<Response<T>>): Observable<T> =
        afterStartup(observable).map { body(it) }

    /**
     * The Single is routed through the Observable path; if the startup stream completes without
     * emitting, singleOrError fails with NoSuchElementException.
     */
    protected fun <T : Any> executeRequest(single: Single<Response<T>>): Single<T> =
        afterStartup(single.toObservable()).map { body(it) }.singleOrError()

    /** Keeps the raw body and the response headers, for calls whose body is not parsed. */
    protected fun executeLazyBusRequest(observable: Observable<Response<ResponseBody>>): Observable<TvResponse<ResponseBody>> =
        afterStartup(observable).map { response ->
            if (!response.isSuccessful) throw TvApiException(response.raw())
            // Unlike body, a missing body is not an error here, and data simply stays null.
            TvResponse<ResponseBody>().apply {
                data = response.body()
                setResponseHeaders(response.headers())
            }
        }

    protected fun wrapRequest(observable: Observable<Response<ResponseBody>>): Observable<TvResponse<ResponseBody>> =
        executeLazyBusRequest(observable)

    /**
     * take(1) means only the first startup value decides, so later startup emissions never re-run
     * or cancel a request.
     */
    private fun <T : Any> afterStartup(request: Observable<T>): Observable<T> =
        startupSingle.take(1).flatMap { completed ->
            if (completed) request else Observable.error(TvApiException(ErrorReason.GENERAL))
        }

    private fun <T : Any> body(response: Response<T>): T {
        if (!response.isSuccessful) throw TvApiException(response.raw())
        return requireNotNull(response.body()) { "Response Body cannot be null" }
    }
}
