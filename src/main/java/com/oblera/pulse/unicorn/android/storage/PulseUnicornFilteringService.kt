/*
 * Narrows a list of PulseEvent by four sets of chosen values and lists the distinct values each
 * field takes, for building filter choices. filterEvents first publishes how many values are
 * chosen through activeFiltersCountLive, then keeps the events that pass every non-empty set. The
 * getAvailable methods read the same four fields, so their output can be fed back in as filter
 * values.
 */
package com.oblera.pulse.unicorn.android.storage

import androidx.lifecycle.MutableLiveData
import com.oblera.pulse.android.unicorn.domain.extensions.getObjectType
import com.oblera.pulse.android.unicorn.domain.extensions.getTrackerType
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornFilteringProvider

class PulseUnicornFilteringService : PulseUnicornFilteringProvider {

    /**
     * Holds the total count of selected filter values; it is written with postValue, so observers
     * get it on the main thread, and only the latest of several quick posts is delivered.
     */
    override val activeFiltersCountLive: MutableLiveData<Int> = MutableLiveData()

    private fun broadcastActiveFiltersCount(count: Int) {
        activeFiltersCountLive.postValue(count)
    }

    private fun countFiltersAndUpdateCounter(eventType: List<String>,
                                             objectType: List<String>,
                                             trackerType: List<String>,
                                             status: List<String>) {


        // Counts values, not categories: two event types plus one status gives 3.
        val filtersCount: Int = eventType.size +
                                objectType.size +
                                trackerType.size +
                                status.size

        broadcastActiveFiltersCount(filtersCount)
    }

    private fun filterByFieldValue(filterValues: List<String>, fieldValue: String): Boolean {
        // An empty list means the field is not filtered, so every event passes it.
        return if (filterValues.isNotEmpty()) {
            filterValues.contains(fieldValue)
        } else {
            true
        }
    }

    override fun filterEvents(eventType: List<String>,
                              objectType: List<String>,
                              trackerType: List<String>,
                              status: List<String>,
                              events: List<PulseEvent>): List<PulseEvent> {


        countFiltersAndUpdateCounter(eventType, objectType, trackerType, status)
        return events.filter {
            // The infix and evaluates all four checks for each event; an event stays only when
            // each one is true.
            filterByFieldValue(eventType, it.eventType) and
            filterByFieldValue(objectType, it.getObjectType()) and
            filterByFieldValue(trackerType, it.getTrackerType()) and
            filterByFieldValue(status, it.eventStatus.name)
        }
    }

    override fun getAvailableEventTypes(events: List<PulseEvent>): List<String> {
        return events
                .distinctBy { it.eventType }
                .filter { it.eventType.isNotEmpty() }
                .map { it.eventType }
    }

    override fun getAvailableObjectTypes(events: List<PulseEvent>): List<String> {
        return events
                .distinctBy { it.getObjectType() }
                .filter { it.getObjectType().isNotEmpty() }
                .map { it.getObjectType() }
    }

    override fun getAvailableStatuses(events: List<PulseEvent>): List<String> {
        // Unlike the other three lists, statuses are not filtered for empty names.
        return events
                .distinctBy { it.eventStatus.name }
                .map { it.eventStatus.name }
    }

    override fun getAvailableTrackerTypes(events: List<PulseEvent>): List<String> {
        return events
                .distinctBy { it.getTrackerType() }
                .filter { it.getTrackerType().isNotEmpty() }
                .map { it.getTrackerType() }
    }
}
