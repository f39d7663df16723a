/*
 * Supplies the channel page's view model through the factory that ChannelListingModule binds as
 * the fragment's ViewModelProvider.Factory.
 */
package app.channel.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.channel.data.ChannelRepository
import daychooser.DateManager
import remoteconfig.ConfigSource
import settings.SettingsRepository
import tracking.Analytics

/**
 * Creates the channel page's ChannelViewModel from the channel module's bindings.
 */
class ChannelViewModelFactory(
    private val repository: ChannelRepository,
    private val settingsRepository: SettingsRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
    private val dateManager: DateManager,
    private val remoteConfigRepository: ConfigSource
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted and a ChannelViewModel is always built; the cast only holds when
     * that class is requested, and other requests fail with ClassCastException where the result is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChannelViewModel(
            repository,
            settingsRepository,
            analytics,
            pulse,
            dateManager,
            remoteConfigRepository
        ) as T
}
