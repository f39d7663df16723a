package app.programs

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.r_2

interface ProgramApi {

    fun getRecommendedPrograms(
        broadcastId: String = "",
        programId: String = "",
        programSlug: String = ""
    ): r_2<RecommendedPrograms>

    /**
     * oddsProvider alone has no default, so callers must always pass it, even when omitting both
     * identifiers.
     */
    fun getDetailsInfo(
        welleNiaEventId: String = "",
        broadcastId: String = "",
        oddsProvider: String
    ): r_2<DetailsInfo>

    /**
     * No defaults here: slug, id and seasonNumbers are always required.
     */
    fun getSeasonEpisodes(
        slug: String,
        id: String,
        seasonNumbers: List<Int>
    ): r_2<List<SeasonEpisodes>>

}
