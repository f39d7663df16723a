package app.playprovider.start

import dagger.Module

/** The module of PlayProviderStartSubcomponent; its factory method takes an instance. */
@Module
class PlayProviderStartModule
