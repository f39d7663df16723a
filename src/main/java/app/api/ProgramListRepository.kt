package app.api

import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.LorvaVikFeed

interface ProgramListRepository {

    /**
     * Returns a Result, unlike getProgramList, which returns its value directly.
     */
    suspend fun getLorvaVikFeed(
        feedName: String?,
        feedId: Int? = null,
        isPlay: Boolean,
        limit: Int,
        offset: Int,
        bradeVikIds: String
    ): Result<LorvaVikFeed>

    /**
     * Looks up a single program list by its slug.
     */
    suspend fun getProgramList(slug: String?): ProgramList
}
