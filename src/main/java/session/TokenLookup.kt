/*
 * Fetches a session result, wrapped in Async, for an optional token.
 */
package session

import responses.FilterResponse
import io.reactivex.Single
import async.Async

interface TokenLookup {
    fun fetchSession(token: String?): Single<Async<FilterResponse>>
}
