/*
 * Declares one RxJava search call that sends every map entry as a query parameter and returns the
 * raw Response.
 */
package api

import com.torlatra.app.core.api.models.SearchResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Search over programs, channels, persons and more (LazyBus); params: query, type, limit, offset.
 */
interface SearchApi {

    @GET("/search")
    fun search(@QueryMap params: Map<String, String>): Single<Response<SearchResponse>>
}
