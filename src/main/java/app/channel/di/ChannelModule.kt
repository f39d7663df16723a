package app.channel.di

import dagger.Module

/** The module of ChannelSubcomponent; its factory method takes an instance. */
@Module
class ChannelModule
