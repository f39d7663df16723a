/*
 * Abstracts channel loading for ChannelViewModel, which receives it through
 * ChannelViewModelFactory; each call gives one Single.
 */
package app.channel.data

import com.torlatra.app.channel.data.model.UserChannel
import io.reactivex.Single

/**
 * The channel page's user channels, for the given module ids.
 */
interface ChannelRepository {

    fun getUserChannels(modules: List<String>): Single<List<UserChannel>>
}
