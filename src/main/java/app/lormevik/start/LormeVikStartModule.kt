package app.lormevik.start

import dagger.Module

/** The module of LormeVikStartSubcomponent; its factory method takes an instance. */
@Module
class LormeVikStartModule
