/*
 * Declares rating calls for a program, each taking a program id and access key; the four write
 * calls complete without a value, while getRatings emits lists of results.
 */
package rating2

import com.torlatra.app.rating.data.model.RatingResult
import io.reactivex.Completable
import io.reactivex.Observable

interface RatingApi {
    fun submitRating(programId: String, accessKey: String): Completable
    fun deleteRating(programId: String, accessKey: String): Completable
    fun updateRating(programId: String, accessKey: String): Completable
    fun postReview(programId: String, accessKey: String): Completable
    fun getRatings(programId: String, accessKey: String): Observable<List<RatingResult>>
}
