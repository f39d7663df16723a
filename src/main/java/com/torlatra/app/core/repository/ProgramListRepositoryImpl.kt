/*
 * Implements the program-list contract by handing each call to a network source. When the caller
 * gives no provider id, one is filled in from the reminder manager.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramListsFeed
import app.reminder.ReminderManager

class ProgramListRepositoryImpl(
    private val network: app.api.ProgramListRepository,
    private val userPrefs: ReminderManager
) : ProgramListRepository {

    override suspend fun getProgramListFeed(
        feedName: String?,
        feedId: Int?,
        isPlay: Boolean,
        limit: Int,
        offset: Int,
        playProviderId: String?,
    ): Result<ProgramListsFeed> {
        // A provider id from the caller always wins. Only when it is null is getReminderSummary()
        // used, and the value goes out as playProviderIds.
        val resolvedPlayProviderId = playProviderId ?: userPrefs.getReminderSummary()
        return network.getProgramListsFeed(
            feedName = feedName,
            feedId = feedId,
            isPlay = isPlay,
            limit = limit,
            offset = offset,
            playProviderIds = resolvedPlayProviderId
        )
    }

    /**
     * Passes the slug through unchanged, null included, and returns the network result directly
     * without wrapping it in a Result.
     */
    override suspend fun getProgramList(slug: String?): ProgramList {
        return network.getProgramList(slug)
    }
}
