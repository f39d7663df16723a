/*
 * Loads a participant by slug through ParticipantPageApi and unwraps the Retrofit Response into a
 * Person, so failures become errors on the returned Single. The TvApiInterface and the startup
 * observable are passed on to RequestBodies.
 */
package app.participant2

import app.participant.ParticipantRepository
import app.api.RequestBodies
import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.api.models.Person
import io.reactivex.Single
import io.reactivex.Observable

/**
 * Observable.defer waits until subscription before it calls observeStartupCompletion.
 */
public class ParticipantPageRepository(
    private val participantPageApi: ParticipantPageApi,
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
) : RequestBodies(
    tvApiInterface = tvApiInterface,
    startupSingle = Observable.defer { startupService.observeStartupCompletion() }
), ParticipantRepository {

    // noPrograms is always sent as 1, and an exception thrown inside map reaches subscribers as
    // the Single's error.
    override fun getPerson(slug: String, channels: String): Single<Person> =
        participantPageApi
            .fetchPerson(channels = channels, slug = slug, noPrograms = 1)
            .map { response ->
                if (response.isSuccessful) {
                    response.body()
                        ?: throw IllegalArgumentException("Response Body cannot be null")
                } else {
                    // A response with a status outside 200–299 fails with a TvApiException built
                    // from the raw response.
                    throw TvApiException(response.raw())
                }
            }
}
