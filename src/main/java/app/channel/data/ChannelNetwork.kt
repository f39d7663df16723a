/*
 * Declares the network side of channel loading, which ChannelNetworkImpl serves after app startup
 * has completed.
 */
package app.channel.data

import com.torlatra.app.channel.data.model.UserChannel
import io.reactivex.Single

/**
 * The channel page's remote source: the user channels for the given module ids.
 */
interface ChannelNetwork {

    fun getUserChannels(modules: List<String>): Single<List<UserChannel>>
}
