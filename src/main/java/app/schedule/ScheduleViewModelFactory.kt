/*
 * Builds ScheduleViewModel instances for ViewModelProvider, passing along the four dependencies it
 * holds.
 */
package app.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ads.placement.ChannelAdProvider

import remoteconfig.ConfigSource

import app.schedule.domain.ScheduleAnalytics
import app.schedule.domain.ScheduleRepository

class ScheduleViewModelFactory(
    private val repository: ScheduleRepository,
    private val adProvider: ChannelAdProvider,
    private val analytics: ScheduleAnalytics,
    private val remoteConfigRepository: ConfigSource
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked; the returned object is always a ScheduleViewModel.
        return ScheduleViewModel(repository, adProvider, analytics, remoteConfigRepository) as T
    }
}
