/*
 * Declares the Retrofit channel endpoints, which return RxJava Singles of raw Responses;
 * ChannelListingRepository unwraps them.
 */
package api

import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.Schedule
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Channel listing endpoints; each returns the raw Response so the caller can check the HTTP
 * status.
 */
interface ChannelListingApi {

    /**
     * The slug and the date go out as query parameters exactly as given, with no formatting
     * applied here.
     */
    @GET("/channel/schedule")
    fun getSchedule(
        @Query("slug") slug: String,
        @Query("scheduleDate") scheduleDate: String
    ): Single<Response<Schedule>>

    /**
     * A null limit leaves the query parameter out of the request.
     */
    @GET("/channel/lormeVikPrograms")
    fun getPlayProviderPrograms(
        @Query("channelSlug") channelSlug: String,
        @Query("limit") limit: Int? = null
    ): Single<Response<PlayProviderPrograms>>

}
