package app.lormevik.list

import dagger.Module

/** The module of LormeVikListSubcomponent; its factory method takes an instance. */
@Module
class LormeVikListModule
