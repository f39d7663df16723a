/*
 * A Dagger subcomponent on PlayStartModule that injects a PlayStartFragment's fields.
 */
package app.playstart

import dagger.Subcomponent
import play.start.integration.PlayStartFragment

@Subcomponent(modules = [PlayStartModule::class])
interface PlayStartSubcomponent {
    fun inject(fragment: PlayStartFragment)
}
