/*
 * Declares the Retrofit endpoints that fetch season episodes, program details and recommended
 * programs. Each takes its query parameters as a map and emits the whole Response through an
 * RxJava Observable, so callers can read HTTP status codes themselves.
 */
package app.network.api

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ProgramApi {
    
    @GET("/program/seasonEpisodes")
    fun getSeasonEpisodes(@QueryMap params: Map<String, String>): Observable<Response<List<SeasonEpisodes>>>

    @GET("/details/info")
    fun getDetailsInfo(@QueryMap params: Map<String, String>): Observable<Response<DetailsInfo>>

    @GET("/recommend/programs")
    fun getRecommendedPrograms(@QueryMap params: Map<String, String>): Observable<Response<RecommendedPrograms>>

}
