/*
 * Retrofit interface whose single GET uses its accessKey argument as the whole request URL and
 * returns the raw Response.
 */
package app.template.api

import io.reactivex.Single
import model.TemplateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface TemplateLazyBusApi {

    @GET
    fun fetchTemplate(
        @Url accessKey: String
    ): Single<Response<TemplateResponse>>
}
