/*
 * Mirrors the three calls of ProgramApi without default arguments, so every caller of the
 * repository must pass each identifier explicitly.
 */
package app.programs

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.Observable

interface ProgramRepository {
    /**
     * Parameters follow the same order as in ProgramApi, so positional arguments line up across
     * the two interfaces.
     */
    fun getRecommendedPrograms(
        broadcastId: String,
        programId: String,
        programSlug: String
    ): Observable<RecommendedPrograms>

    fun getDetailsInfo(
        welleNiaEventId: String,
        broadcastId: String,
        oddsProvider: String
    ): Observable<DetailsInfo>

    /**
     * Returns a list wrapped in Observable.
     */
    fun getSeasonEpisodes(
        slug: String,
        id: String,
        seasonNumbers: List<Int>
    ): Observable<List<SeasonEpisodes>>
}
