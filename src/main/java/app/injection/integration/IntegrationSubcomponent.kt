/*
 * Dagger subcomponent that uses FragmentModule's bindings to inject a TemplateFragment.
 */
package app.injection.integration

import com.torlatra.app.arch.template.integration.TemplateFragment
import dagger.Subcomponent

@Subcomponent(modules = [(FragmentModule::class)])
interface IntegrationSubcomponent {

    fun inject(activity: TemplateFragment)
}
