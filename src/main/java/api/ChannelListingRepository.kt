/*
 * Implements ChannelListingSource over ChannelListingApi by mapping each Single's response through
 * an unwrap step. A successful response passes on its body, and anything else becomes an error in
 * the stream.
 */
package api

import channellisting.ChannelListingSource
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.Schedule
import io.reactivex.Single
import retrofit2.Response

/**
 * Turns raw channel responses into bodies, or into errors in the stream.
 */
class ChannelListingRepository(
    private val channelListingApi: ChannelListingApi
) : ChannelListingSource {

    override fun getSchedule(channelSlug: String, scheduleDate: String): Single<Schedule> {
        return channelListingApi
            .getSchedule(channelSlug, scheduleDate)
            .map {
                unwrapSchedule(it)
            }
    }

    /**
     * No limit is passed, so the server's default applies.
     */
    override fun getPlayProviderPrograms(channelSlug: String): Single<PlayProviderPrograms> {
        return channelListingApi
            .getPlayProviderPrograms(channelSlug)
            .map {
                unwrapPrograms(it)
            }
    }

    /**
     * A non-2xx status throws TvApiException with the raw response, and a 2xx with no body throws
     * IllegalArgumentException; both surface as errors from the mapping stage.
     */
    private fun unwrapSchedule(response: Response<Schedule>): Schedule {
        if (!response.isSuccessful) {
            throw TvApiException(response.raw())
        }
        // The message goes into the IllegalArgumentException that the subscriber receives.
        return requireNotNull(response.body()) { "Response Body cannot be null" }
    }

    /**
     * Applies the same status and body rules as unwrapSchedule.
     */
    private fun unwrapPrograms(response: Response<PlayProviderPrograms>): PlayProviderPrograms {
        if (!response.isSuccessful) {
            throw TvApiException(response.raw())
        }
        return requireNotNull(response.body()) { "Response Body cannot be null" }
    }

}
