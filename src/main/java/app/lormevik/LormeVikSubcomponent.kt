package app.lormevik

import dagger.Subcomponent

@Subcomponent(modules = [LormeVikModule::class])
interface LormeVikSubcomponent
