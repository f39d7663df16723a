package app.template

import async.Async
import io.reactivex.Single
import responses.FilterResponse
import session.TokenSource

/**
 * Stored session source. The template keeps no table, so it holds no session and never emits.
 */
class TemplateDatabaseImpl : TokenSource {

    override val session: Single<Async<FilterResponse>>
        get() = Single.never()
}
