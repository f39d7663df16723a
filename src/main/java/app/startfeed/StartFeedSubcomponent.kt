/*
 * Dagger subcomponent that injects a StartFeedFragment from StartFeedModule and owns its
 * StartFeedScope bindings.
 */
package app.startfeed

import app.feed.StartFeedFragment
import com.torlatra.app.tableau.injection.StartFeedScope
import dagger.Subcomponent

@StartFeedScope
@Subcomponent(modules = [StartFeedModule::class])
interface StartFeedSubcomponent {
    fun inject(fragment: StartFeedFragment)
}
