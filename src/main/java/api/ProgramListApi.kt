package api

import com.torlatra.app.core.api.models.LorvaVikFeed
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
    fun getLorvaVikFeed(@QueryMap params: Map<String, String>): Single<Response<LorvaVikFeed>>

    @GET("/programList/{slug}")
    suspend fun getProgramList(@Path("slug") slug: String?): ProgramList
}
