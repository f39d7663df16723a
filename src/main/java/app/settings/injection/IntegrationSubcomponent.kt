/*
 * Declares the Dagger subcomponent that applies IntegrationModule's bindings to inject an
 * AllModulesFragment's members.
 */
package app.settings.injection

import com.torlatra.app.settings.modules.all.integration.AllModulesFragment
import dagger.Subcomponent

@Subcomponent(modules = [IntegrationModule::class])
interface IntegrationSubcomponent {

    fun inject(fragment: AllModulesFragment)
}
