/*
 * Contract for one suspend lookup of a FullPlayProvider by id, so it must be called from a
 * coroutine.
 */
package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.FullPlayProvider

/**
 * Looks up one play provider in full by its id.
 */
interface PlayProviderRepository {
    suspend fun getFullPlayProvider(id: Int): FullPlayProvider
}
