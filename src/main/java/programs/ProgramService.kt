/*
 * Suspends until the start-up stream first emits true, then sends one feed request whose query is
 * built from the paging, provider and sort arguments.
 */
package programs

import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.api.models.ProgramListsFeed
import kotlinx.coroutines.rx2.await

/**
 * The program lists of the overview (ProgramLists), a page at a time from the LazyBus feed; each
 * request waits for the app's start-up to complete. [tvApiInterface] is the v2 API, which the feed
 * does not need.
 */
class ProgramService(
    @Suppress("unused") private val tvApiInterface: TvApiInterface,
    private val startupService: StartupCoordinator,
    private val busService: ProgramApi
) {

    /**
     * Up to [limit] program lists from [offset] on, for the play providers [playProviderIds] (CSV).
     * Failures are thrown (HttpException, IOException).
     */
    suspend fun startProgramLists(playProviderIds: String, limit: Int, offset: Int, sort: Params.Sort): ProgramListsFeed {
        // firstOrError fails if the stream completes without a true value, so the call throws
        // rather than waiting forever.
        startupService.observeStartupCompletion().filter { it }.firstOrError().await()
        val params = mutableMapOf("offset" to offset.toString(), "limit" to limit.toString(), "isPlay" to "true")
        // An empty provider list leaves the parameter out instead of sending an empty value.
        if (playProviderIds.isNotEmpty()) params["lormeVikId"] = playProviderIds
        // Example: DEFAULT has a null value, so orderBy is omitted and the query holds only
        // offset, limit and isPlay.
        sort.value?.let { params["orderBy"] = it }
        return busService.getProgramListsFeed(params)
    }

    object Params {
        /** The feed's order; DEFAULT leaves it to the server. */
        enum class Sort(val value: String?) {
            DEFAULT(null)
        }
    }
}
