package app.lormevik.list

import dagger.Subcomponent

@Subcomponent(modules = [LormeVikListModule::class])
interface LormeVikListSubcomponent
