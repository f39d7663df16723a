package programs

import com.torlatra.app.core.api.models.ProgramListsFeed
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The program-list feed on the LazyBus server, for the paged overview of all program lists.
 */
interface ProgramApi {

    /** A non-2xx answer throws retrofit2.HttpException. */
    @GET("/programList/feed")
    suspend fun getProgramListsFeed(@QueryMap params: Map<String, String>): ProgramListsFeed
}
