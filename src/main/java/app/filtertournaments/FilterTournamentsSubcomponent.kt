package app.filtertournaments

import dagger.Subcomponent

@Subcomponent(modules = [FilterTournamentsModule::class])
interface FilterTournamentsSubcomponent
