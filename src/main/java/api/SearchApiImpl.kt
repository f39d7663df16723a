/*
 * Forwards every search to the SearchService endpoint, passing the params map and the resulting
 * Single through unchanged.
 */
package api

import com.torlatra.app.core.api.models.SearchResponse
import endpoint.SearchService
import io.reactivex.Single
import retrofit2.Response

/** api.SearchApi on the endpoint that ApiModule creates from the lazy bus. */
class SearchApiImpl(private val service: SearchService) : SearchApi {

    override fun search(params: Map<String, String>): Single<Response<SearchResponse>> = service.search(params)
}
