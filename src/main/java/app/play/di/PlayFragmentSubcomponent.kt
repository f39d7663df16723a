/*
 * Dagger subcomponent that injects a PlayStartListingFragment using PlayFragmentModule's bindings.
 */
package app.play.di

import app.play.listing.PlayStartListingFragment
import dagger.Subcomponent

@Subcomponent(modules = [PlayFragmentModule::class])
interface PlayFragmentSubcomponent {

    fun inject(fragment: PlayStartListingFragment)
}
