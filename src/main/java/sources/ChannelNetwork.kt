/*
 * A Retrofit call fetches the standard channel packages; fetchChannels flattens them to their
 * channel entries and then to channels, treating missing arrays as empty.
 */
package sources

import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.api.v2.requestobjects.ChannelPackageRequestObject
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Fetches the channels of the standard channel packages: each channel once, in priority order.
 */
class ChannelNetwork(private val api: Api) {

    interface Api {
        @GET("/channelPackage?isStandard=1")
        fun getStandardChannelPackages(): Single<ChannelPackageRequestObject>
    }

    /**
     * Example: channels 1 and 2 in one package and 2 and 3 in another give 1, 2, 3, with the first
     * copy of 2 kept, then ordered by priority.
     */
    fun fetchChannels(): Single<List<Channel>> =
        api.getStandardChannelPackages().map { packages ->
            packages.result
                .flatMap { it.channelPackageChannelArray.orEmpty() }
                .flatMap { it.channelArray.orEmpty() }
                .distinctBy { it.id }
                .sortedBy { it.priority }
        }
}
