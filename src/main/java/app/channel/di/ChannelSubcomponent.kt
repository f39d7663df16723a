/*
 * Declares a Dagger subcomponent over ChannelModule that exposes no injection or provision
 * methods.
 */
package app.channel.di

import dagger.Subcomponent

@Subcomponent(modules = [ChannelModule::class])
interface ChannelSubcomponent
