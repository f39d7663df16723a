/*
 * Declares Retrofit endpoints for reading a rating and for adding or removing a vote. Each returns
 * an RxJava Observable that wraps the full HTTP Response, so callers can check the status.
 */
package app.rating.vote

import com.torlatra.app.rating.data.model.RatingResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface VoteApi {
    /**
     * The fixed version parameter in the path is sent together with each entry of queryParms.
     */
    @GET("/rating?version=omega")
    fun getRating(
            @QueryMap queryParms: Map<String, String>
    ): Observable<Response<RatingResponse>>

    /**
     * Add and remove use the same path and differ only in the method value; the body map is
     * serialised by the configured converter.
     */
    @POST("/vote?version=omega&method=add")
    fun addVote(@Body body: Map<String, String>): Observable<Response<ResponseBody>>

    @POST("/vote?version=omega&method=remove")
    fun removeVote(@Body body: Map<String, String>): Observable<Response<ResponseBody>>
}
