/*
 * A Dagger subcomponent that adds FavoritesCalendarModule's bindings to its parent and injects the
 * favorites calendar fragment.
 */
package favoritescalendar

import dagger.Subcomponent
import favorites.calendar.FavoritesCalendarFragment

@Subcomponent(modules = [FavoritesCalendarModule::class])
interface FavoritesCalendarSubcomponent {

    /**
     * Members injection into the fragment; the module must be built with that same fragment
     * instance.
     */
    fun inject(fragment: FavoritesCalendarFragment)

}
