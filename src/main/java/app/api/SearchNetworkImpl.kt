/*
 * Implements SearchNetwork by awaiting the Rx search call with a two-entry query map. Either the
 * body or any thrown exception is wrapped in a Result.
 */
package app.api

import com.torlatra.app.core.api.models.SearchResponse
import kotlinx.coroutines.rx2.await

class SearchNetworkImpl(
    private val searchApi: api.SearchApi
) : SearchNetwork {

     override suspend fun getSearch(query: String?, types: String): Result<SearchResponse> {
        try {
            val params = mutableMapOf<String, String>()
            // A null query is sent as an empty string, so the query key is always present.
            params["query"] = query.orEmpty()
            params["type"] = types

            val response = searchApi.search(params).await()
            if (!response.isSuccessful) {
                throw Exception("Error fetching data")
            }
            // A successful response with a null body fails at the !! and is returned as a failure.
            return Result.success(response.body()!!)
        } catch(e: Exception) {
            return Result.failure(e)
        }
    }
}
