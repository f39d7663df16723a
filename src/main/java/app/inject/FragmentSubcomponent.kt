/*
 * Declares the FragmentScope subcomponent that uses FragmentModule to inject a MyModulesFragment's
 * members.
 */
package app.inject

import app.modules3.MyModulesFragment
import com.torlatra.app.components.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [FragmentModule::class])
interface FragmentSubcomponent {

    fun inject(fragment: MyModulesFragment)
}
