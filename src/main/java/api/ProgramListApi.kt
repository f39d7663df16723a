/*
 * Declares program-list calls: an RxJava feed call that returns a raw Response, and a suspending
 * call that returns the body.
 */
package api

import com.torlatra.app.core.api.models.ProgramListsFeed
import com.torlatra.app.core.api.models.ProgramList
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Program-list feeds and single program lists (LazyBus).
 */
interface ProgramListApi {

    @GET("/programList/feed")
    fun getProgramListsFeed(@QueryMap params: Map<String, String>): Single<Response<ProgramListsFeed>>

    /**
     * Retrofit rejects a null path value, so a null slug makes the call fail.
     */
    @GET("/programList/{slug}")
    suspend fun getProgramList(@Path("slug") slug: String?): ProgramList
}
