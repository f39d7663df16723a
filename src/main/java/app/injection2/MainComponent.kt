/*
 * Dagger subcomponent that injects MainActivity with the bindings of IntegrationModule.
 */
package app.injection2

import com.torlatra.app.main.integration.MainActivity
import dagger.Subcomponent

@Subcomponent(modules = [IntegrationModule::class])
interface MainComponent {
    fun inject(mainActivity: MainActivity)
}
