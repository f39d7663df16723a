package app.channel

import com.torlatra.app.channel.data.model.UserChannel

import io.reactivex.Single

import app.startup.StartupCoordinator

import app.channel.data.ChannelNetwork

import app.startupgate.StartupGate

/**
 * Delegates user channels straight to the network layer; StartupGate receives the startup
 * coordinator.
 */
class ChannelRepository(
    startupService: StartupCoordinator,
    private val channelNetwork: ChannelNetwork
) : StartupGate(startupService), app.channel.data.ChannelRepository {

    override fun getUserChannels(modules: List<String>): Single<List<UserChannel>> =
        channelNetwork.getUserChannels(modules)
}
