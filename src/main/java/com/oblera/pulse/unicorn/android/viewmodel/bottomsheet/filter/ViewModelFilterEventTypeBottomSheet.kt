/*
 * Keeps an editable copy of the selected event types, toggles entries in it, and writes the whole
 * list back to shared storage after every change. clearFilters also posts Unit on clearFilters so
 * the sheet can reset its controls.
 */
package com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.unicorn.android.PulseUnicorn

class ViewModelFilterEventTypeBottomSheet : ViewModel() {

    private val unicornStorage = PulseUnicorn.pulseUnicornStorage

    val eventsLive = unicornStorage.eventsLive
    val clearFilters = MutableLiveData<Unit>()

    /**
     * toMutableList copies once at creation, so storage changes made later by other screens are
     * not seen here.
     */
    private val filters = unicornStorage.eventTypeFilters.toMutableList()

    fun clearFilters() {
        filters.clear()
        unicornStorage.setEventTypeFilters(filters)
        // setValue must run on the main thread; observers get a signal with no payload.
        clearFilters.value = Unit
    }

    fun getAvailableFilters(): List<String> {
        return unicornStorage.availableEventTypes
    }

    fun getSelectedFilters(): List<String> {
        return filters
    }

    /**
     * Toggle: with [A, B] selected, B gives [A], and B again gives [A, B].
     */
    fun selectFilter(filter: String) {
        if (filters.contains(filter)) {
            filters.remove(filter)
        } else {
            filters.add(filter)
        }
        unicornStorage.setEventTypeFilters(filters)
    }
}
