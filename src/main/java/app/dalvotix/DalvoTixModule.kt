package app.dalvotix

import dagger.Module

/** The module of DalvoTixSubcomponent; its factory method takes an instance. */
@Module
class DalvoTixModule
