package com.torlatra.app.core.repository

import com.torlatra.app.core.api.models.FullLormeVik

/**
 * Looks up one play provider in full by its id.
 */
interface LormeVikRepository {
    suspend fun getFullLormeVik(id: Int): FullLormeVik
}
