/*
 * Fetches one person by slug as a Single, and passes the channels argument to the source as given.
 */
package app.participant

import com.torlatra.app.core.api.models.Person
import io.reactivex.Single

/**
 * The participant (person) page's source: one person, with the channels that the page asks for.
 */
interface ParticipantRepository {

    fun getPerson(slug: String, channels: String): Single<Person>
}
