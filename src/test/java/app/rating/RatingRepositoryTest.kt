/*
 * Gives RatingRepository a RecordingVoteApi that keeps a copy of every query map and answers each
 * getRating call with its current answer; a test can swap that answer between calls. The first
 * test checks which keys reach the query for full and for empty arguments. The second checks that
 * an HTTP error becomes a TvApiException with a reason, and that a success without a body fails
 * the stream.
 */
package app.rating

import app.rating.vote.VoteApi
import com.torlatra.app.api.v2.ErrorReason
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.rating.data.model.DislikesRating
import com.torlatra.app.rating.data.model.LikesRating
import com.torlatra.app.rating.data.model.RatingResponse
import com.torlatra.app.rating.data.model.RatingResult
import com.torlatra.app.rating.data.model.Ratings
import io.reactivex.Observable
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The /rating query that RatingRepository builds, and how it unwraps the answer. */
@RunWith(RobolectricTestRunner::class)
class RatingRepositoryTest {

    private class RecordingVoteApi(var answer: Response<RatingResponse>) : VoteApi {
        val queries = mutableListOf<Map<String, String>>()
        override fun getRating(queryParms: Map<String, String>): Observable<Response<RatingResponse>> {
            // Copied with toMap, so later changes to the passed map cannot alter the recorded
            // query.
            queries += queryParms.toMap()
            return Observable.just(answer)
        }
        /**
         * The vote calls throw, so a test that reached them would fail.
         */
        override fun addVote(body: Map<String, String>): Observable<Response<ResponseBody>> = throw UnsupportedOperationException()
        override fun removeVote(body: Map<String, String>): Observable<Response<ResponseBody>> = throw UnsupportedOperationException()
    }

    private val result = RatingResult(102, Ratings(LikesRating(1, 4, 1), DislikesRating(2, 0, 0)))

    @Test
    fun emptyArgumentsStayOutOfTheQueryAndRealtimeComesWithTheKey() {
        val api = RecordingVoteApi(Response.success(RatingResponse(listOf(result))))
        val repository = RatingRepository(api)

        assertEquals(listOf(result), repository.getRatings("102", "key-1").blockingFirst())
        repository.getRatings("102", "").blockingFirst()
        repository.getRatings("", "").blockingFirst()
        assertEquals(
            listOf(
                mapOf("programId" to "102", "accessKey" to "key-1", "realtime" to "1"),
                mapOf("programId" to "102"),
                emptyMap()
            ),
            api.queries
        )
    }

    @Test
    fun failedOrEmptyAnswersFailTheStream() {
        val api = RecordingVoteApi(Response.error(401, "{}".toResponseBody()))
        val repository = RatingRepository(api)

        // A 401 answer maps to ErrorReason.NOT_AUTHENTICATED. test() collects the error instead of
        // throwing it.
        val refused = repository.getRatings("102", "key-1").test().errors().single() as TvApiException
        assertEquals(ErrorReason.NOT_AUTHENTICATED, refused.errorReason)

        // answer is a var, so the same api now returns a success whose body is null.
        api.answer = Response.success(null)
        repository.getRatings("102", "key-1").test().assertError(IllegalArgumentException::class.java)
    }
}
