/*
 * Adapts ProgramListApi to the ProgramListRepository contract so callers can use coroutines.
 * getProgramListsFeed builds a string query map, awaits the Rx call, and wraps either the body or
 * any thrown exception in a Result. getProgramList passes straight through with no such wrapping.
 */
package app.api

import api.ProgramListApi
import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramListsFeed
import kotlinx.coroutines.rx2.await

class ProgramListNetworkImpl(
    private val api: ProgramListApi
) : ProgramListRepository {

    override suspend fun getProgramListsFeed(feedName: String?, feedId: Int?, isPlay: Boolean, limit: Int, offset: Int, playProviderIds: String): Result<ProgramListsFeed> {
        return try {
            val params = mutableMapOf<String, String>()
            params["offset"] = offset.toString()
            params["limit"] = limit.toString()
            params["isPlay"] = isPlay.toString()
            // Only offset, limit and isPlay are always sent; feedName, feedId and lormeVikId
            // are left out when null or empty.
            if (!feedName.isNullOrEmpty()) {
                params["feedName"] = feedName
            }
            if (feedId != null) {
                params["feedId"] = feedId.toString()
            }
            if (playProviderIds.isNotEmpty()) {
                params["lormeVikId"] = playProviderIds
            }

            // await suspends until the Rx source emits. A non-success HTTP status is turned into
            // an exception, so the catch below reports it as Result.failure.
            val response = api.getProgramListsFeed(params).await()
            if (!response.isSuccessful) {
                throw Exception("Error fetching data")
            }
            // A successful response with a null body throws here, and that is also caught and
            // returned as a failure.
            Result.success(response.body()!!)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * There is no try/catch here, so any error from the API reaches the caller directly, unlike in
     * the feed method.
     */
    override suspend fun getProgramList(slug: String?): ProgramList {
        return api.getProgramList(slug)
    }
}
