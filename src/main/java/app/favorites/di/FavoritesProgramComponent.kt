/*
 * Dagger subcomponent that injects FavoritesProgramFragment using the bindings of
 * FavoritesProgramModule.
 */
package app.favorites.di

import dagger.Subcomponent
import programs.FavoritesProgramFragment

@Subcomponent(
        modules = [FavoritesProgramModule::class]
)
interface FavoritesProgramComponent {

    fun inject(fragment: FavoritesProgramFragment)

}
