package app.api

import com.torlatra.app.core.api.models.FullLormeVik

/**
 * Looks up a play provider by its id.
 */
interface LormeVikRepository {
    /**
     * Returns the first matching provider and throws if none is found.
     */
    suspend fun getFullLormeVik(id: Int): FullLormeVik
}
