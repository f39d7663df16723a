package app.channels

import app.channels.data.ChannelRepository
import app.data.model.ReminderEntity
import app.playprovider.PlayProviderRepository
import app.modules.ModulesRepository
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.api.v2.models.PlayProvider
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable
import reminders.ProgramDetailsModule

/**
 * Gives access to channel, play provider, reminder and module settings.
 */
class SettingsRepository(
    private val channelsSettingsRepository: ChannelRepository,
    private val playProvidersSettingsRepository: PlayProviderRepository,
    private val remindersSettingsRepository: ProgramDetailsModule,
    private val modulesRepository: ModulesRepository
) {

    /**
     * Saves the given module identifiers
     */
    fun enableModules(modules: List<String>): Completable {
        return modulesRepository.saveModules(modules)
    }

    /**
     * Passes the given module identifiers to the modules repository
     */
    fun enableModulesByIds(vararg modulesIds: String): Completable {
        return modulesRepository.removeModules(*modulesIds)
    }

    /**
     * Fetch the currently active modules identifiers.
     */
    fun fetchModuleIds(forceNetwork: Boolean): Observable<List<String>> {
        return modulesRepository.observeModules(forceNetwork)
    }

    /**
     * Returns list of complete channel objects
     */
    fun fetchChannels(): Single<List<Channel>> {
        return channelsSettingsRepository.getChannelsFirstAvailable()
    }

    /**
     * Add a reminder for a broadcast
     */
    fun addReminder(
        broadcast: Broadcast,
        remindTimeIndex: Int
    ) {
        return remindersSettingsRepository.addReminder(broadcast, remindTimeIndex)
    }

    /**
     * Removes a reminder for a particular broadcast
     */
    fun removeReminder(broadcastId: String) {
        return remindersSettingsRepository.removeReminder(broadcastId)
    }

    /**
     * Retrieve a collection of saved reminders
     */
    fun getReminders(): List<ReminderEntity> {
        return remindersSettingsRepository.getReminders()
    }

    /**
     * Returns list of ordered channel IDs as a CSV string.
     */
    fun getOrderedChannelIdsCsv(): String {
        // Gives "3,1" for [3, 1], and an empty string when no ordered channel is found.
        return getOrderedChannelIds().joinToString(",")
    }

    /**
     * Keys are the numeric id as a string. Because this is built from the ordered list, a repeated
     * ID gives one key.
     */
    fun getChannelsById(): Map<String, Channel> = savedChannels().associateBy { it.id.toString() }

    /**
     * Returns list of ordered channel IDs.
     */
    fun getOrderedChannelIds(): List<Int> = savedChannels().map { it.id }

    /**
     * Returns list of ordered channels.
     */
    fun savedChannels(): List<Channel> {

        // toInt throws NumberFormatException if a stored ID is not numeric.
        val channelIds = modulesRepository.channelIds.map { it.toInt() }
        // If two channels share an id, the last one wins.
        val channelsById = channelsSettingsRepository.getChannelsFromCacheOrDb().associateBy { it.id }

        // The order comes from the modules repository. IDs with no channel in the cache or
        // database are dropped. For example, IDs ["3","1","7"] with channels 1 and 3 cached give
        // [3, 1].
        return channelIds.mapNotNull { channelsById[it] }
    }

    /**
     * Returns list of ordered PlayProvider IDs as a CSV string.
     */
    fun getOrderedPlayProviderIdsCsv(): String {
        return getOrderedPlayProviderIds().joinToString(",")
    }

    /**
     * Returns list of ordered PlayProvider IDs.
     */
    fun getOrderedPlayProviderIds(): List<Int> = getOrderedPlayProviders().map { it.id }

    /**
     * Returns list of ordered PlayProviders.
     */
    fun getOrderedPlayProviders(): List<PlayProvider> {

        // toInt throws NumberFormatException if a preset ID is not numeric.
        val playProviderIds = modulesRepository.presetIds.map { it.toInt() }
        val playProvidersById = playProvidersSettingsRepository.getCachedProviders().associateBy { it.id }

        // Same rule as for channels: the preset order is kept and unknown provider IDs are
        // dropped.
        return playProviderIds.mapNotNull { playProvidersById[it] }
    }

    /**
     * Returns list of PlayProvider IDs as a CSV string.
     */
    fun getPlayProviderIdsCsv(): String {
        // Unlike getOrderedPlayProviderIdsCsv, this follows the provider repository and ignores
        // the module preset order.
        return getPlayProviderIds().joinToString(",")
    }

    /**
     * Returns list of PlayProvider IDs from the play provider repository.
     */
    fun getPlayProviderIds(): List<Int> = playProvidersSettingsRepository.getCachedIds()

    /**
     * Returns list of cached PlayProviders.
     */
    fun getPlayProviders(): List<PlayProvider> = playProvidersSettingsRepository.getCachedProviders()


}
