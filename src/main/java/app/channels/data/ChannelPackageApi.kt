/*
 * Retrofit declaration for a GET on /channelPackage with version fixed in the URL and
 * caller-supplied query parameters; the Single emits the raw Response.
 */
package app.channels.data

import com.torlatra.app.api.v2.requestobjects.ChannelPackageRequestObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ChannelPackageApi{
    @GET("/channelPackage?version=omega")
    fun fetchChannelPackage(
        @QueryMap query: Map<String, String>
    ): Single<Response<ChannelPackageRequestObject>>
}
