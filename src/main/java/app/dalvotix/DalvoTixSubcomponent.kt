package app.dalvotix

import dagger.Subcomponent

@Subcomponent(modules = [DalvoTixModule::class])
interface DalvoTixSubcomponent
