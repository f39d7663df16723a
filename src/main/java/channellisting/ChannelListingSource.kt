/*
 * Both calls return RxJava Singles, so each subscription yields one value or one error. The
 * schedule call takes the day as a string whose format callers and implementers must agree on.
 */
package channellisting

import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.Schedule
import io.reactivex.Single

/**
 * A channel's schedule for one day and the play providers' programs on that channel.
 */
interface ChannelListingSource {

    fun getSchedule(channelSlug: String, scheduleDate: String): Single<Schedule>

    fun getPlayProviderPrograms(channelSlug: String): Single<PlayProviderPrograms>
}
