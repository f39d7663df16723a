/*
 * Fetches the start feed: fetchStartFeed hands a deferred request to the inherited executeRequest,
 * and startFeedRequest builds that request from the caller's lists.
 */
package app.startfeed3

import api.StartFeedLazyBusApi
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.api.models.StartFeed
import io.reactivex.Observable
import app.api.RequestBodies
import app.startup.StartupCoordinator

/**
 * The startup observable is wrapped in defer, so observeStartupCompletion is called on each
 * subscription to startupSingle, not when the repository is built.
 */
class StartFeedRepository(
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
    private val startFeedApi: StartFeedLazyBusApi,
) : RequestBodies(
    tvApiInterface = tvApiInterface,
    startupSingle = Observable
        .defer { startupService.observeStartupCompletion() }
) {

    companion object

    fun fetchStartFeed(
        capabilities: List<String>,
        modules: List<String>,
        scheduleDate: String
    ): Observable<StartFeed> = executeRequest(
        observable = Observable.defer {
            // Deferring builds the request anew for each subscription rather than once when
            // fetchStartFeed is called.
            startFeedRequest(
                capabilities = capabilities,
                modules = modules,
                scheduleDate = scheduleDate
            )
        }
    )

    // Lists are comma-joined, so ["a", "b"] becomes "a,b"; tag, maxBlocks and skips are fixed.
    private fun startFeedRequest(
        capabilities: List<String>,
        modules: List<String>,
        scheduleDate: String
    ) = startFeedApi.getStartFeed(
        capabilities = capabilities.joinToString(","),
        modules = modules.joinToString(","),
        schedulePrefer = scheduleDate,
        tag = emptyList(),
        maxBlocks = 100,
        skips = 0
    )
}
