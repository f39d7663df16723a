/*
 * Exposes the event, sorting, key path and active filter count live data straight from the storage
 * provider, and forwards clearing, undoing a clear and setting the search phrase to it. It holds
 * no state of its own, so its observers see whatever the provider publishes.
 */
package com.oblera.pulse.unicorn.android.viewmodel

import androidx.lifecycle.ViewModel

import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornStorageProvider
import com.oblera.pulse.unicorn.android.PulseUnicorn

class ViewModelEventList : ViewModel() {
    /**
     * Read once from PulseUnicorn when the view model is built.
     */
    private val pulseUnicornStorageService: PulseUnicornStorageProvider =
        PulseUnicorn.pulseUnicornStorage

    val eventsLive = pulseUnicornStorageService.eventsLive
    val sortingLive = pulseUnicornStorageService.sortingLive
    val keyPathsLive = pulseUnicornStorageService.keyPathsLive
    val activeFiltersCountLive = pulseUnicornStorageService.countOfActiveFiltersLive

    fun clearEvents() {
        pulseUnicornStorageService.clearEvents()
    }

    fun setSearchPhrase(searchPhrase: String) {
        pulseUnicornStorageService.setSearchPhrase(searchPhrase)
    }

    fun undoClearEvents() {
        pulseUnicornStorageService.undoClearEvents()
    }
}
