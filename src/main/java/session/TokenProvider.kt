/*
 * Exposes a session result as a Single of an Async FilterResponse.
 */
package session

import responses.FilterResponse
import io.reactivex.Single
import async.Async

interface TokenProvider {
    val session: Single<Async<FilterResponse>>
}
