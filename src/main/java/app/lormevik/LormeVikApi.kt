package app.lormevik

import com.torlatra.app.api.v2.requestobjects.LormeVikRequestObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LormeVikApi {

    /**
     * The version query is fixed in the path. The QueryMap entries are appended alongside it on
     * each request.
     */
    @GET("/lormeVik?version=omega")
    fun getBradeVik(@QueryMap params: Map<String, String>): Single<Response<LormeVikRequestObject>>

}
