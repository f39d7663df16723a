/*
 * Every method first waits for the first true from the startup completion stream and only then
 * subscribes to its real source. A request made early is therefore held rather than failed.
 */
package data

import app.schedule.domain.ScheduleRepository
import app.startup.StartupCoordinator
import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.Schedule
import io.reactivex.Single
import channellisting.ChannelListingSource
import settings.SettingsRepository

/**
 * The channel schedule screen's data: each request waits for startup to complete; the channel's
 * name comes from the saved channel list, the schedule and programs from the channel network.
 */
class ScheduleRepositoryImpl(
    private val startupService: StartupCoordinator,
    private val channelNetwork: ChannelListingSource,
    private val settingsRepository: SettingsRepository,
) : ScheduleRepository {

    /**
     * A slug missing from the saved channels turns the Single into an IllegalArgumentException
     * error instead of giving a null name.
     */
    override fun getLinearChannelName(channelSlug: String): Single<String> =
        afterStartup().flatMap { settingsRepository.fetchChannels() }.map { channels ->
            channels.firstOrNull { it.slug == channelSlug }?.name
                ?: throw IllegalArgumentException("No Channel with $channelSlug slug")
        }

    override fun getPlayProviderPrograms(channelSlug: String): Single<PlayProviderPrograms> =
        afterStartup().flatMap { channelNetwork.getPlayProviderPrograms(channelSlug) }

    override fun getSchedule(channelSlug: String, scheduleDate: String): Single<Schedule> =
        afterStartup().flatMap { channelNetwork.getSchedule(channelSlug, scheduleDate) }

    /**
     * filter drops false values and firstOrError takes the first true; if the stream ends without
     * one, the Single fails with NoSuchElementException.
     */
    private fun afterStartup(): Single<Boolean> =
        startupService.observeStartupCompletion().filter { it }.firstOrError()
}
