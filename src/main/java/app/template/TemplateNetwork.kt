package app.template

import async.Async
import io.reactivex.Single
import responses.FilterResponse
import session.TokenLookup

/**
 * Fetches the session from the network; a failed call arrives as Async.Fail, not as an error.
 */
class TemplateNetwork(private val api: TemplateApi) : TokenLookup {

    override fun fetchSession(token: String?): Single<Async<FilterResponse>> =
        api.getSession(token)
            .map<Async<FilterResponse>> { Async.Success(it) }
            .onErrorReturn { Async.Fail(it) }
}
