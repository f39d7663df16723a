/*
 * Dagger subcomponent that fills a PlayProviderListingFragment's members from ProgramListModule.
 */
package app.programlist

import dagger.Subcomponent
import playprovider.listing2.PlayProviderListingFragment

@Subcomponent(modules = [ProgramListModule::class])
interface ProgramListSubcomponent {
    fun inject(fragment: PlayProviderListingFragment)
}
