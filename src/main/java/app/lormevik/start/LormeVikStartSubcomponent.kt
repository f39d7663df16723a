package app.lormevik.start

import dagger.Subcomponent

@Subcomponent(modules = [LormeVikStartModule::class])
interface LormeVikStartSubcomponent
