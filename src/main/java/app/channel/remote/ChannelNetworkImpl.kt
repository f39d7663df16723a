/*
 * Gates every channel request behind app startup, so the API call begins only after startup
 * completion has been signalled.
 */
package app.channel.remote

import app.channel.data.ChannelNetwork
import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.channel.data.model.UserChannel
import io.reactivex.Single

/**
 * Fetches the user channels from ChannelApi once the app's startup chain has completed.
 */
class ChannelNetworkImpl(
    private val channelApi: ChannelApi,
    private val tvApiInterface: TvApiInterface,
    private val startupService: StartupCoordinator
) : ChannelNetwork {

    /**
     * firstOrError takes only the first completion signal, and a stream that ends without one
     * fails with NoSuchElementException; each subscription repeats both steps.
     */
    override fun getUserChannels(modules: List<String>): Single<List<UserChannel>> =
        startupService.observeStartupCompletion()
            .firstOrError()
            .flatMap { channelApi.getUserChannels(modules) }
}
