package com.torlatra.app.core.repository

import app.api.LormeVikRepository
import com.torlatra.app.core.api.models.FullLormeVik

/**
 * Thin pass-through; any errors thrown by the API call reach the caller unchanged.
 */
class FullLormeVikRepositoryImpl(
    private val network: LormeVikRepository
) : com.torlatra.app.core.repository.LormeVikRepository {
    override suspend fun getFullLormeVik(id: Int): FullLormeVik {
        return network.getFullLormeVik(id)
    }

}
