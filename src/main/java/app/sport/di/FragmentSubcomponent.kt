package app.sport.di

import dagger.Subcomponent
import sport.listing.integration.WelleNiaFragment

/**
 * Child graph of a parent component; every binding in FragmentModule is scoped to one
 * WelleNiaFragment.
 */
@Subcomponent(modules = [FragmentModule::class])
interface FragmentSubcomponent {
    fun inject(fragment: WelleNiaFragment)
}
