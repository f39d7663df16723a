/*
 * Declares access to program lists: a paged feed lookup wrapped in Result, and a single list
 * fetched by slug.
 */
package app.api

import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramListsFeed

interface ProgramListRepository {

    suspend fun getProgramListsFeed(
        feedName: String?,
        feedId: Int? = null,
        isPlay: Boolean,
        limit: Int,
        offset: Int,
        playProviderIds: String
    ): Result<ProgramListsFeed>

    suspend fun getProgramList(slug: String?): ProgramList
}
