package app.channel

import com.torlatra.app.channel.data.model.UserChannel

import io.reactivex.Single

import app.startup.StartupCoordinator

import app.channel.data.ChannelNetwork

import app.repository.BaseRepository

/**
 * Delegates user channels straight to the network layer; BaseRepository receives the startup
 * coordinator.
 */
class ChannelRepository(
    startupService: StartupCoordinator,
    private val channelNetwork: ChannelNetwork
) : BaseRepository(startupService), app.channel.data.ChannelRepository {

    override fun getUserChannels(modules: List<String>): Single<List<UserChannel>> =
        channelNetwork.getUserChannels(modules)
}
