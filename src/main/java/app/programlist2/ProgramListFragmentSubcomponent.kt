/*
 * A Dagger subcomponent in ProgramListScope that injects a ProgramListFragment from
 * ProgramListModule. The scoped bindings live as long as one subcomponent instance.
 */
package app.programlist2

import com.torlatra.app.collections.programlist.injection.ProgramListScope
import com.torlatra.app.collections.programlist.integration.ProgramListFragment
import dagger.Subcomponent

@ProgramListScope
@Subcomponent(modules = [ProgramListModule::class])
interface ProgramListFragmentSubcomponent {
    fun inject(fragment: ProgramListFragment)
}
