/*
 * Dagger subcomponent that installs ParticipantModule; inject fills the given fragment's injected
 * members.
 */
package app.participant.injection

import com.torlatra.app.participant.integration.ParticipantPageFragment
import dagger.Subcomponent

@Subcomponent(modules = [ParticipantModule::class])
interface ParticipantSubcomponent {

    fun inject(activity: ParticipantPageFragment)
}
