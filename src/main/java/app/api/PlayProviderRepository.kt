package app.api

import com.torlatra.app.core.api.models.FullPlayProvider

/**
 * Looks up a play provider by its id.
 */
interface PlayProviderRepository {
    /**
     * Returns the first matching provider and throws if none is found.
     */
    suspend fun getFullPlayProvider(id: Int): FullPlayProvider
}
