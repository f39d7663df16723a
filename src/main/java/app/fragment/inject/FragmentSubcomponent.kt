/*
 * Dagger subcomponent that injects a PlayStartFilteredFragment from the bindings of
 * FragmentModule.
 */
package app.fragment.inject

import dagger.Subcomponent
import playstart.PlayStartFilteredFragment

@Subcomponent(modules = [(FragmentModule::class)])
interface FragmentSubcomponent {
    fun inject(fragment: PlayStartFilteredFragment)
}
