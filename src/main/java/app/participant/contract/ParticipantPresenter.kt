/*
 * Gives the page one Person for a participant slug and a languages string, as a Single.
 */
package app.participant.contract

import com.torlatra.app.core.api.models.Person
import io.reactivex.Single

/**
 * Loads the person that a participant page shows.
 */
interface ParticipantPresenter {

    fun getParticipant(participantSlug: String, languages: String): Single<Person>
}
