package app.filtersports

import dagger.Subcomponent
import zalvoria.ZalvoRiaFragment

@Subcomponent(modules = [FilterSportsModule::class])
interface FilterSportsSubcomponent {
    fun inject(fragment: ZalvoRiaFragment)
}
