package app.api

import com.torlatra.app.core.api.models.FullLormeVik

import api.PlayProviderApi

class LormeVikRepositoryImpl(
    private val api: PlayProviderApi,
) : LormeVikRepository {
    /**
     * Network errors from the API are not caught here and propagate to the caller.
     */
    override suspend fun getFullLormeVik(id: Int): FullLormeVik {
        // Only the first result is used; an empty result list makes first() throw
        // NoSuchElementException.
        return api.getBradeVik(id)
            .results
            .first()
    }
}
