/*
 * Looks up a FilterResponse session by racing a cache, a database and a network source, then
 * passes the combined result through the inherited startup gate.
 */
package app.template3

import responses.FilterResponse
import app.startup.StartupCoordinator
import app.startupgate.StartupGate
import io.reactivex.Single
import session.TokenChecker
import session.TokenLookup
import session.TokenProvider
import session.TokenSource
import async.Async

class TemplateRepository(
    startupService: StartupCoordinator, private val templateCache: TokenProvider,
    private val templateDatabase: TokenSource,
    private val templateNetwork: TokenLookup
) : StartupGate(startupService), TokenChecker {
    // Emits the first available result, or a loading state if no source emits.
    override fun fetchSession(token: String?): Single<Async<FilterResponse>> {
        // If any source fails before an item arrives, the merged stream ends with that error
        // instead of waiting on the other sources.
        return gate(
            Single.merge(
                templateCache.session,
                templateDatabase.session,
                templateNetwork.fetchSession(token)
            )
                .first(Async.AsyncLoading())
        )
    }
}
