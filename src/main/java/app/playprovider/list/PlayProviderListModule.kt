package app.playprovider.list

import dagger.Module

/** The module of PlayProviderListSubcomponent; its factory method takes an instance. */
@Module
class PlayProviderListModule
