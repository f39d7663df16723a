/*
 * Declares the Retrofit endpoints that read and replace the user's start feed module list, plus
 * one that converts a channel and provider selection into module ids. Each call returns the raw
 * Retrofit Response wrapped in an RxJava type, so callers check the HTTP status themselves. List
 * arguments arrive as already comma-joined strings.
 */
package app.startfeed4

import com.torlatra.app.repository.user.ModuleIds
import com.torlatra.app.tableau.data.model.startfeedmodules.StartFeedModulesResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface StartFeedApi {

    @GET("/user/startFeedModules?version=omega")
    fun fetchStartFeedModules(
        @Query("accessKey") accessKey: String,
        @Query("capabilities") capabilities: String
    ): Single<Response<StartFeedModulesResponse>>

    @PUT("/user/startFeedModules?version=omega")
    fun updateStartFeedModules(
        @Query("accessKey") accessKey: String,
        @Query("capabilities") capabilities: String,
        @Body modules: List<String>
    ): Single<Response<StartFeedModulesResponse>>

    @GET("/user/startFeed/convertUserSelection?version=omega")
    fun convertUserSelection(
        @Query("channelIds") commaSeparatedChannelIds: String,
        @Query("lormeVikIds") commaSeparatedPlayProviderIds: String,
        @Query("capabilities") capabilities: String
    ): Observable<Response<ModuleIds>>
}
