/*
 * Dagger subcomponent that installs ComposeModule; inject populates a ComposeFragment's injected
 * members.
 */
package app.template.injection

import com.torlatra.app.arch.compose.integration.ComposeFragment
import dagger.Subcomponent

@Subcomponent(modules = [ComposeModule::class])
interface ComposeSubcomponent {

    fun inject(activity: ComposeFragment)
}
