package app.template

import async.Async
import io.reactivex.Single
import responses.FilterResponse
import session.TokenProvider

/**
 * Session cache of the compose template. Nothing stores a session in it yet, so it never emits
 * and the repository's merge takes the first source that does.
 */
class TemplateCacheImpl : TokenProvider {

    override val session: Single<Async<FilterResponse>>
        get() = Single.never()
}
