/*
 * Dagger subcomponent that uses FragmentModule to inject into a DebugFragment.
 */
package app.di.fragment

import app.debug.DebugFragment
import dagger.Subcomponent

@Subcomponent(modules = [FragmentModule::class])
interface FragmentSubcomponent {
    fun inject(fragment: DebugFragment)
}
