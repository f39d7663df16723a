package app.filtersports

import dagger.Subcomponent

@Subcomponent(modules = [FilterSportsModule::class])
interface FilterSportsSubcomponent
