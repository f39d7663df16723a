/*
 * Dagger subcomponent that fills a TournamentsFilterSheet's injected fields from
 * FilterTournamentsModule.
 */
package app.filtertournaments

import app.filters2.TournamentsFilterSheet
import dagger.Subcomponent

@Subcomponent(modules = [FilterTournamentsModule::class])
interface FilterTournamentsSubcomponent {
    fun inject(fragment: TournamentsFilterSheet)
}
