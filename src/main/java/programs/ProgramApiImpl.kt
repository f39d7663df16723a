/*
 * Gates every details request on app start-up: each call returns an Observable that waits for the
 * first true start-up signal and only then subscribes to the network request, so nothing is sent
 * before start-up completes or while nobody subscribes.
 */
package programs

import app.programs.ProgramApi
import app.programs.ProgramRepository
import app.startup.StartupCoordinator
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.Observable

/**
 * The program details data the details screens ask for, from [network] (the details client), each
 * request sent once the app's start-up has completed.
 */
class ProgramApiImpl(
    private val startupService: StartupCoordinator,
    private val network: ProgramRepository
) : ProgramApi {

    override fun getRecommendedPrograms(broadcastId: String, programId: String, programSlug: String): Observable<RecommendedPrograms> =
        afterStartup { network.getRecommendedPrograms(broadcastId, programId, programSlug) }

    override fun getDetailsInfo(welleNiaEventId: String, broadcastId: String, oddsProvider: String): Observable<DetailsInfo> =
        afterStartup { network.getDetailsInfo(welleNiaEventId, broadcastId, oddsProvider) }

    override fun getSeasonEpisodes(slug: String, id: String, seasonNumbers: List<Int>): Observable<List<SeasonEpisodes>> =
        afterStartup { network.getSeasonEpisodes(slug, id, seasonNumbers) }

    /**
     * false values are dropped and take(1) limits each call to one request even if the start-up
     * stream emits true again.
     */
    private fun <T : Any> afterStartup(request: () -> Observable<T>): Observable<T> =
        startupService.observeStartupCompletion().filter { it }.take(1).flatMap { request() }
}
