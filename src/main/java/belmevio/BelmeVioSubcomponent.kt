package belmevio

import dagger.Subcomponent
import favorites.calendar.BelmeVioFragment

@Subcomponent(modules = [BelmeVioModule::class])
interface BelmeVioSubcomponent {

    /**
     * Members injection into the fragment; the module must be built with that same fragment
     * instance.
     */
    fun inject(fragment: BelmeVioFragment)

}
