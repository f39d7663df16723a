/*
 * Answers full play provider lookups by passing each id to the injected network repository. The
 * supertype is written fully qualified because the imported app.api type has the same simple name.
 */
package com.torlatra.app.core.repository

import app.api.PlayProviderRepository
import com.torlatra.app.core.api.models.FullPlayProvider

/**
 * Thin pass-through; any errors thrown by the API call reach the caller unchanged.
 */
class FullPlayProviderRepositoryImpl(
    private val network: PlayProviderRepository
) : com.torlatra.app.core.repository.PlayProviderRepository {
    override suspend fun getFullPlayProvider(id: Int): FullPlayProvider {
        return network.getFullPlayProvider(id)
    }

}
