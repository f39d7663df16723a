/*
 * Declares the GET /search call, which sends every map entry as a query parameter and returns the
 * full Retrofit response.
 */
package endpoint

import com.torlatra.app.core.api.models.SearchResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The search endpoint as ApiModule creates it (LazyBus); the same call as api.SearchApi, since a
 * Retrofit interface can't extend another.
 */
interface SearchService {

    @GET("/search")
    fun search(@QueryMap params: Map<String, String>): Single<Response<SearchResponse>>
}
