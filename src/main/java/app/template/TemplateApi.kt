package app.template

import io.reactivex.Single
import responses.FilterResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * LazyBus service of the compose template screen: the session for an access key.
 */
interface TemplateApi {

    @GET("/template/session")
    fun getSession(@Query("accessKey") accessKey: String?): Single<FilterResponse>
}
