/*
 * Declares the injector for ProgramListsFragment's fields, resolved through ProgramListsModule and
 * the parent graph.
 */
package programlists.injection

import com.torlatra.app.play.programlists.integration.ProgramListsFragment
import dagger.Subcomponent

/**
 * Dagger subcomponent whose bindings come from ProgramListsModule, scoped to a single fragment.
 */
@Subcomponent(modules = [ProgramListsModule::class])
interface ProgramListsSubcomponent {
    fun inject(fragment: ProgramListsFragment)
}
