/*
 * Looks up a play provider by asking PlayProviderApi for that id and keeping only the first entry
 * of its results, with no caching or retry.
 */
package app.api

import com.torlatra.app.core.api.models.FullPlayProvider

import api.PlayProviderApi

class PlayProviderRepositoryImpl(
    private val api: PlayProviderApi,
) : PlayProviderRepository {
    /**
     * Network errors from the API are not caught here and propagate to the caller.
     */
    override suspend fun getFullPlayProvider(id: Int): FullPlayProvider {
        // Only the first result is used; an empty result list makes first() throw
        // NoSuchElementException.
        return api.getPlayProviders(id)
            .results
            .first()
    }
}
