package app.playprovider

import dagger.Module

/** The module of PlayProviderSubcomponent; its factory method takes an instance. */
@Module
class PlayProviderModule
