/*
 * Dagger subcomponent that injects a ProgramDetailsFragment from DetailsProgramModule's bindings.
 */
package programdetails

import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import dagger.Subcomponent

@Subcomponent(modules = [DetailsProgramModule::class])
interface DetailsProgramSubcomponent {

    fun inject(activity: ProgramDetailsFragment)
}
