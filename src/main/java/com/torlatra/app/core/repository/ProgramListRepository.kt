/*
 * Declares the suspend contract for fetching a paged feed of program lists, wrapped in a Result,
 * and a single program list by slug.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramListsFeed

interface ProgramListRepository {
    suspend fun getProgramListFeed(
        feedName: String? = null,
        feedId: Int? = null,
        isPlay: Boolean,
        limit: Int,
        offset: Int,
        playProviderId: String? = null,
    ): Result<ProgramListsFeed>

    suspend fun getProgramList(slug: String?): ProgramList
}
