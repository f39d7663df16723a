/*
 * Dagger subcomponent that injects a SportEventFragment with SportEventModule's bindings.
 */
package app.sportevent

import com.torlatra.app.details.sport.integration.SportEventFragment
import dagger.Subcomponent

@Subcomponent(modules = [SportEventModule::class])
interface SportEventSubcomponent {
    fun inject(fragment: SportEventFragment)
}
