package app.playstart

import dagger.Subcomponent

@Subcomponent(modules = [PlayStartModule::class])
interface PlayStartSubcomponent
