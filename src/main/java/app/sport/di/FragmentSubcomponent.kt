/*
 * Declares a Dagger subcomponent that uses FragmentModule's bindings to inject a
 * SportListingFragment.
 */
package app.sport.di

import dagger.Subcomponent
import sport.listing.integration.SportListingFragment

@Subcomponent(modules = [FragmentModule::class])
interface FragmentSubcomponent {
    fun inject(fragment: SportListingFragment)
}
