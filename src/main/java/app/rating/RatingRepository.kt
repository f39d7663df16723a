/*
 * Sends like and dislike votes for a program through VoteApi and fetches the program's ratings.
 * Each vote call sends programId, accessKey and an action in one map, and ignoreElements keeps
 * only completion or error. Rating responses go through unwrapResults, which turns failed
 * responses into stream errors.
 */
package app.rating

import app.rating.vote.VoteApi
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.rating.data.model.RatingResponse
import com.torlatra.app.rating.data.model.RatingResult
import io.reactivex.Completable
import io.reactivex.Observable
import rating2.RatingApi
import retrofit2.Response

class RatingRepository constructor(
      private val ratingApi: VoteApi
) : RatingApi {

    override fun submitRating(programId: String, accessKey: String): Completable {
        return ratingApi.addVote(
            mapOf(Pair("programId", programId),
                Pair("accessKey", accessKey),
                Pair("action", "like"))
        ).ignoreElements()
    }

    override fun deleteRating(programId: String, accessKey: String): Completable {
      return ratingApi.removeVote(
          mapOf(Pair("programId", programId),
              Pair("accessKey", accessKey),
              Pair("action", "like"))
      ).ignoreElements()
    }

  /**
   * Removes a dislike vote; this is the same call as deleteRating, but with the action set to
   * dislike.
   */
  override fun updateRating(programId: String, accessKey: String): Completable {
    return ratingApi.removeVote(
        mapOf(Pair("programId", programId),
            Pair("accessKey", accessKey),
            Pair("action", "dislike"))
    ).ignoreElements()
  }

  /**
   * Adds a dislike vote, mirroring submitRating.
   */
  override fun postReview(programId: String, accessKey: String): Completable {
    return ratingApi.addVote(
        mapOf(Pair("programId", programId),
            Pair("accessKey", accessKey),
            Pair("action", "dislike"))
    ).ignoreElements()
  }

  override fun getRatings(programId: String, accessKey: String): Observable<List<RatingResult>> {
        // Empty arguments are left out of the query, so when both are empty the request carries no
        // parameters.
        val query = mutableMapOf<String, String>()
        if (programId.isNotEmpty()){
            query["programId"] = programId
        }
        // realtime=1 is sent only when accessKey is non-empty; for example, ("", "k") sends just
        // accessKey=k and realtime=1.
        if (accessKey.isNotEmpty()){
            query["accessKey"] = accessKey
            query["realtime"] = "1"
        }
        return ratingApi.getRating(query)
                .map(::unwrapResults)
    }

    /**
     * A 2xx response with a null body throws IllegalArgumentException, and any other status throws
     * TvApiException built from the raw response. Because either is thrown inside map, it reaches
     * subscribers as onError.
     */
    private fun unwrapResults(successfulResult: Response<RatingResponse>): List<RatingResult> {
        if (successfulResult.isSuccessful) {
            val responseBody = successfulResult.body() ?: throw IllegalArgumentException("Response Body cannot be null")
            return responseBody.results
        }
        throw TvApiException(successfulResult.raw())
    }

    companion object
  }
