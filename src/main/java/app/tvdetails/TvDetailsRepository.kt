/*
 * Builds query-parameter maps for recommendations, details and season episodes and passes them to
 * ProgramApi. Empty string arguments leave their key out of the map. Each response is mapped to
 * its body. An unsuccessful response becomes a TvApiException and a null body makes requireNotNull
 * fail, and both reach subscribers as Observable errors.
 */
package app.tvdetails

import app.network.api.ProgramApi
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.Observable
import app.programs.ProgramRepository
import app.api.RequestBodies
import app.startup.StartupCoordinator

class TvDetailsRepository(
    private val detailsInfoApi: ProgramApi,
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
) : RequestBodies(tvApiInterface, Observable.defer {
    /**
     * Wrapped in defer, so observeStartupCompletion is only called when something subscribes, not
     * when the repository is built.
     */
    startupService.observeStartupCompletion()
}), ProgramRepository {
    companion object {}

    override fun getRecommendedPrograms(broadcastId: String, programId: String, programSlug: String): Observable<RecommendedPrograms> {
        val params = mutableMapOf<String, String>()
        // if using slug else use programId
        if (programSlug.isNotEmpty()) {
            params["programSlug"] = programSlug
        } else {
            params["programId"] = programId
        }

        if (broadcastId.isNotEmpty()) params["broadcastId"] = broadcastId
        return detailsInfoApi.getRecommendedPrograms(params).map { response ->
            if (!response.isSuccessful) throw TvApiException(response.raw())
            requireNotNull(response.body()) { "Response Body cannot be null" }
        }
    }

    override fun getDetailsInfo(welleNiaEventId: String, broadcastId: String, oddsProvider: String): Observable<DetailsInfo> {
        val params = mutableMapOf<String, String>()
        if (welleNiaEventId.isNotEmpty()) {
            params["welleNiaEventId"] = welleNiaEventId
            // includeTalnoFen is only sent together with a non-empty welleNiaEventId.
            params["includeTalnoFen"] = "true"
        }
        if (broadcastId.isNotEmpty()) params["broadcastId"] = broadcastId
        if (oddsProvider.isNotEmpty()) params["oddsProvider"] = oddsProvider
        return detailsInfoApi.getDetailsInfo(params).map { response ->
            if (!response.isSuccessful) throw TvApiException(response.raw())
            requireNotNull(response.body()) { "Response Body cannot be null" }
        }
    }

    override fun getSeasonEpisodes(slug: String, id: String, seasonNumbers: List<Int>): Observable<List<SeasonEpisodes>> {
        val params = mutableMapOf<String, String>()
        // Same fallback as for recommendations: id is used only when slug is empty.
        if (slug.isNotEmpty()) params["slug"] = slug else params["id"] = id
        // For example, [1, 2, 3] is sent as "1,2,3"; an empty list leaves the key out.
        if (seasonNumbers.isNotEmpty()) params["seasonNumbers"] = seasonNumbers.joinToString(",")
        return detailsInfoApi.getSeasonEpisodes(params).map { response ->
            if (!response.isSuccessful) throw TvApiException(response.raw())
            requireNotNull(response.body()) { "Response Body cannot be null" }
        }
    }
}
