/*
 * Gives a filter summary sheet the shared storage's four filter lists and its event stream, and
 * lets it reset every filter at once. Each field holds a reference read once from the storage at
 * construction, so changes the storage publishes through those objects reach this sheet's
 * observers.
 */
package com.oblera.pulse.unicorn.android.viewmodel.bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.unicorn.android.PulseUnicorn

class ViewModelFilterBottomSheet : ViewModel() {

    private val pulseUnicornStorageService = PulseUnicorn.pulseUnicornStorage

    val eventTypeFiltersLive: MutableLiveData<List<String>> = pulseUnicornStorageService.eventTypeFiltersLive
    val objectTypeFilersLive: MutableLiveData<List<String>> = pulseUnicornStorageService.objectTypeFiltersLive
    val trackerTypeFiltersLive: MutableLiveData<List<String>> = pulseUnicornStorageService.trackerTypeFiltersLive
    val statusFiltersLive: MutableLiveData<List<String>> = pulseUnicornStorageService.statusFiltersLive
    val eventsLive = pulseUnicornStorageService.eventsLive

    /**
     * The reset is done by the storage, and this sheet learns of it only through the LiveData
     * fields above.
     */
    fun clearFilters() {
        pulseUnicornStorageService.clearFilters()
    }
}
