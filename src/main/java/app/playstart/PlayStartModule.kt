package app.playstart

import dagger.Module

/** The module of PlayStartSubcomponent; its factory method takes an instance. */
@Module
class PlayStartModule
