package app.reminder

import android.content.Context
import app.data.model.ReminderEntity
import com.torlatra.app.App
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.api.v2.models.PlayProvider
import app.channels.SettingsRepository
import javax.inject.Inject

/**
 * Single process-wide instance; fields stay unset until inject(context) has run, so call inject
 * before any repository-backed method.
 */
class ReminderManager private constructor() {

    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first calls still share one
         * instance.
         */
        private val instanceHolder = lazy { ReminderManager() }

        @JvmStatic
        fun getInstance() = instanceHolder.value
    }

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private val listeners = ArrayList<ReminderListener>()

    fun addListener(listener: ReminderListener) {
        // Duplicate registrations are ignored, so one removeListener call fully detaches a
        // listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ReminderListener) {
        listeners.remove(listener)
    }

    fun inject(context: Context) {
        App.appComponent(context).inject(this)
    }

    // Public methods
    fun scheduleReminder(broadcast: Broadcast, remindTimeIndex: Int) {
        settingsRepository.addReminder(broadcast, remindTimeIndex)
    }

    fun cancelReminder(broadcastId: String) {
        settingsRepository.removeReminder(broadcastId)
    }

    fun getScheduledReminders(): List<ReminderEntity> {
        return settingsRepository.getReminders()
    }

    /** The user's channel ids as CSV; the broadcast cache keys its entries by it. */
    fun getRemindTimeLabel(): String {
        return settingsRepository.getOrderedChannelIdsCsv()
    }

    /** The play provider ids as CSV, which the listings ask for when not limited to my channels. */
    fun getReminderSummary(): String {
        return settingsRepository.getPlayProviderIdsCsv()
    }

    fun getPlayProviders(): List<PlayProvider> {
        return settingsRepository.getPlayProviders()
    }

    /** The user's channel ids as CSV, which the listings ask for in "my channels" mode. */
    fun getRegionCode(): String {
        return settingsRepository.getOrderedChannelIdsCsv()
    }

    fun getRemindOffsets(): List<Int> {
        return settingsRepository.getOrderedChannelIds()
    }

    fun getChannelsById(): Map<Int, Channel> {
        // Copied into a LinkedHashMap so callers get a map whose iteration order matches the
        // repository's map.
        val map = settingsRepository.getChannelsById()
        val result = LinkedHashMap<Int, Channel>(map.size)
        for ((key, value) in map) {
            // Keys are converted with toInt(); a key beyond the Int range would be truncated by
            // that conversion.
            result.put(key.toInt(), value)
        }
        return result
    }

    fun getCategoryIds(): List<Int> {
        return settingsRepository.getPlayProviderIds()
    }

    interface ReminderListener
}
