package app.programs

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.r_2

/**
 * Unlike ProgramApi, no parameter here has a default, so every caller passes each identifier
 * explicitly.
 */
interface ProgramRepository {
    fun getRecommendedPrograms(
        broadcastId: String,
        programId: String,
        programSlug: String
    ): r_2<RecommendedPrograms>

    fun getDetailsInfo(
        welleNiaEventId: String,
        broadcastId: String,
        oddsProvider: String
    ): r_2<DetailsInfo>

    /**
     * Returns a list wrapped in r_2.
     */
    fun getSeasonEpisodes(
        slug: String,
        id: String,
        seasonNumbers: List<Int>
    ): r_2<List<SeasonEpisodes>>
}
