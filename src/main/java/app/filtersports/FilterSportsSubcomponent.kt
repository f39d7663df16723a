/*
 * Dagger subcomponent that fills a FilterSportsFragment's injected fields from FilterSportsModule.
 */
package app.filtersports

import dagger.Subcomponent
import filtersports.FilterSportsFragment

@Subcomponent(modules = [FilterSportsModule::class])
interface FilterSportsSubcomponent {
    fun inject(fragment: FilterSportsFragment)
}
