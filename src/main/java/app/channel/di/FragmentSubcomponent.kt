/*
 * Dagger subcomponent that injects a FilterPaneFragment from FragmentModule's bindings.
 */
package app.channel.di

import app.filtermanager.ui.FilterPaneFragment
import dagger.Subcomponent

@Subcomponent(modules = [FragmentModule::class])
interface FragmentSubcomponent {
    fun inject(fragment: FilterPaneFragment)

}
