package app.channel.remote

import com.torlatra.app.channel.data.model.UserChannel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's channels, for the channel page. Each module id is sent as its own modules
 * parameter; an empty list asks for the channels that the user has chosen.
 */
interface ChannelApi {

    @GET("/user/channels")
    fun getUserChannels(
        @Query("modules") modules: List<String>
    ): Single<List<UserChannel>>
}
