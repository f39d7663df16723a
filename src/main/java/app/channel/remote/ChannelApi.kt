/*
 * Describes the Retrofit endpoint for the user's channels; ChannelListingModule builds it from the
 * Retrofit instance named "LazyBus".
 */
package app.channel.remote

import com.torlatra.app.channel.data.model.UserChannel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's channels; modules narrows them to the channels of the given start-feed modules,
 * and an empty list gives all of the user's channels.
 */
interface ChannelApi {
    /**
     * Retrofit repeats the query key for each list element, so two ids give modules=a&modules=b.
     */
    @GET("/user/channels")
    fun getUserChannels(@Query("modules") modules: List<String>): Single<List<UserChannel>>
}
