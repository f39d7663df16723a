/*
 * Declares the channel schedule's data sources as one-shot RxJava Singles keyed by channel slug.
 * The schedule is also keyed by a date string.
 */
package app.schedule.domain

import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.Schedule
import io.reactivex.Single

/**
 * What the channel schedule screen loads: the channel's name, its play providers' programs and
 * the day's schedule.
 */
interface ScheduleRepository {

    fun getLinearChannelName(channelSlug: String): Single<String>

    fun getPlayProviderPrograms(channelSlug: String): Single<PlayProviderPrograms>

    fun getSchedule(channelSlug: String, scheduleDate: String): Single<Schedule>
}
