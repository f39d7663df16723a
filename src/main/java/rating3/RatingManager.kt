/*
 * Forwards every rating call unchanged to the network API, returning its Completable or Observable
 * as is, so nothing is subscribed here and threading and errors are left to the API and the
 * caller. The class also extends StartupGate, built with the startup coordinator, though none of
 * the methods here refer to it.
 */
package rating3

import app.startup.StartupCoordinator
import app.startupgate.StartupGate
import io.reactivex.Completable
import io.reactivex.Observable
import com.torlatra.app.rating.data.model.RatingResult
import rating2.RatingApi
import rating2.RatingService

class RatingManager(
    startupService: StartupCoordinator,
    private val ratingNetwork: RatingApi
) : StartupGate(startupService), RatingService {
    override fun submitRating(programId: String, accessKey: String): Completable {
        return ratingNetwork.submitRating(programId, accessKey)
    }

    override fun deleteRating(programId: String, accessKey: String): Completable {
        return ratingNetwork.deleteRating(programId, accessKey)
    }

    override fun updateRating(programId: String, accessKey: String): Completable {
        return ratingNetwork.updateRating(programId, accessKey)
    }

    override fun postReview(programId: String, accessKey: String): Completable {
        return ratingNetwork.postReview(programId, accessKey)
    }

    override fun getRatings(programId: String, accessKey: String): Observable<List<RatingResult>> {
        return ratingNetwork.getRatings(programId, accessKey)
    }
}
