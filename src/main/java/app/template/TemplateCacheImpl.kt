package app.template

import async.Async
import io.reactivex.Single
import responses.FilterResponse
import session.TokenProvider

/**
 * In-memory session cache. Nothing stores a session in it yet, so it never emits and the
 * repository's merge takes the first source that does.
 */
class TemplateCacheImpl : TokenProvider {

    private var cached: FilterResponse? = null

    override val session: Single<Async<FilterResponse>>
        get() = cached?.let { Single.just<Async<FilterResponse>>(Async.Success(it)) } ?: Single.never()
}
