/*
 * Declares a single RxJava call that pages the start feed's modules.
 */
package api

import com.torlatra.app.core.api.models.StartFeed
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The start feed's modules with their content (LazyBus). Lists travel comma-joined; tags repeat.
 */
interface StartFeedLazyBusApi {

    /**
     * maxBlocks and skips are sent as limit and offset, and schedulePrefer is sent as
     * scheduleDate.
     */
    @GET("/startFeed")
    fun getStartFeed(
        @Query("capabilities") capabilities: String,
        @Query("modules") modules: String,
        @Query("scheduleDate") schedulePrefer: String,
        @Query("tags") tag: List<String>,
        @Query("limit") maxBlocks: Int,
        @Query("offset") skips: Int
    ): Observable<Response<StartFeed>>
}
