/*
 * Dagger subcomponent that injects a ChannelListingFragment using the bindings of FragmentModule.
 */
package app.injection

import schedule.ChannelListingFragment
import dagger.Subcomponent

@Subcomponent(modules = [FragmentModule::class])
interface FragmentComponent {
    fun inject(fragment: ChannelListingFragment)
}
