/*
 * Declares a search call that returns its SearchResponse wrapped in a Result.
 */
package app.api

import com.torlatra.app.core.api.models.SearchResponse

interface SearchNetwork {
    suspend fun getSearch(query: String?, types: String): Result<SearchResponse>
}
