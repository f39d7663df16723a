/*
 * Supplies one session result wrapped in Async, exposed as a property.
 */
package session

import responses.FilterResponse
import io.reactivex.Single
import async.Async

interface TokenSource {
    val session: Single<Async<FilterResponse>>
}
