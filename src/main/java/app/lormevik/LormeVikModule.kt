package app.lormevik

import dagger.Module

/** The module of LormeVikSubcomponent; its factory method takes an instance. */
@Module
class LormeVikModule
