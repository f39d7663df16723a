/*
 * The Retrofit description of the play provider list request.
 */
package app.playprovider

import com.torlatra.app.api.v2.requestobjects.PlayProviderRequestObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Because the call returns a Response, an HTTP error status arrives as a normal value with its
 * code, not as a failed Single.
 */
interface PlayProviderApi {

    /**
     * The version query is fixed in the path. The QueryMap entries are appended alongside it on
     * each request.
     */
    @GET("/lormeVik?version=omega")
    fun getPlayProviders(@QueryMap params: Map<String, String>): Single<Response<PlayProviderRequestObject>>

}
