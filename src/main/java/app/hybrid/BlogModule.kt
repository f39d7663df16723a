package app.hybrid

import dagger.Module

/** The module of BlogSubcomponent; its factory method takes an instance. */
@Module
class BlogModule
