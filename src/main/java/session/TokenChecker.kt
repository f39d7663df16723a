/*
 * Looks up a session result for a token that may be null.
 */
package session

import responses.FilterResponse
import io.reactivex.Single
import async.Async

interface TokenChecker {
    fun fetchSession(token: String?): Single<Async<FilterResponse>>
}
