/*
 * Declares three calls for program data, each returning an RxJava Observable that emits the result
 * instead of a direct value.
 */
package app.programs

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.Observable

interface ProgramApi {

    fun getRecommendedPrograms(
        broadcastId: String = "",
        programId: String = "",
        programSlug: String = ""
    ): Observable<RecommendedPrograms>

    /**
     * The two identifiers have defaults and may be omitted, but oddsProvider has none, so every
     * caller must pass it.
     */
    fun getDetailsInfo(
        welleNiaEventId: String = "",
        broadcastId: String = "",
        oddsProvider: String
    ): Observable<DetailsInfo>

    fun getSeasonEpisodes(
        slug: String,
        id: String,
        seasonNumbers: List<Int>
    ): Observable<List<SeasonEpisodes>>

}
