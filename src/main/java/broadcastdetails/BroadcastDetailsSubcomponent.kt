/*
 * Gives the broadcast details fragment its own Dagger graph, built from one module on top of the
 * bindings of the component that creates it.
 */
package broadcastdetails

import com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment
import dagger.Subcomponent

@Subcomponent(modules = [
    BroadcastDetailsModule::class
])
/**
 * Dagger subcomponent that injects a BroadcastDetailsFragment using bindings from
 * BroadcastDetailsModule.
 */
interface BroadcastDetailsSubcomponent {

    fun inject(activity: BroadcastDetailsFragment)

}
