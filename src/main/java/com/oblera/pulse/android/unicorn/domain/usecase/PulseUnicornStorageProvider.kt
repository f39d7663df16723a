package com.oblera.pulse.android.unicorn.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/**
 * Interface used for manipulating and accessing data for [PulseUnicornFloatingView].
 */
interface PulseUnicornStorageProvider {

    /**
     * Livedata list that holds and inform about modifications of recently tracked pulse events.
     */
    val eventsLive: LiveData<List<PulseEvent>>

    /**
     * Livedata list that holds recently used object type filters and inform about their modifications.
     */
    val objectTypeFiltersLive: MutableLiveData<List<String>>

    /**
     * Livedata list that holds recently used event type filters and inform about their modifications.
     */
    val eventTypeFiltersLive: MutableLiveData<List<String>>

    /**
     * Livedata list that holds recently used tracker type filters and inform about their modifications.
     */
    val trackerTypeFiltersLive: MutableLiveData<List<String>>

    /**
     * Livedata list that holds recently used event status filters and inform about their modifications.
     */
    val statusFiltersLive: MutableLiveData<List<String>>

    /**
     * The property indicating current sorting option used for showing events.
     */
    val sortingLive: LiveData<EventSorting>

    /**
     * Adds new event to the tracked events list.
     */
    fun addEvents(events: List<PulseEvent>)

    /**
     * Removes all tracked events from the events list.
     */
    fun clearEvents()

    /**
     * Undo the remove action.
     */
    fun undoClearEvents()

    /**
     * Sets only selected object type filters.
     */
    val objectTypeFilters: List<String>

    fun setObjectTypeFilters(objectTypeFilters: List<String>)

    /**
     * Sets only selected event type filters.
     */
    val eventTypeFilters: List<String>

    fun setEventTypeFilters(eventTypeFilters: List<String>)

    /**
     * Sets only selected tracker type filters.
     */
    val trackerTypeFilters: List<String>

    fun setTrackerTypeFilters(trackerTypeFilters: List<String>)

    /**
     * Sets only selected event status filters.
     */
    val statusFilters: List<String>

    fun setStatusFilters(statusFilters: List<String>)

    /**
     * Livedata int holding number of active filters.
     */
    val countOfActiveFiltersLive: LiveData<Int>

    /**
     * Returns a list of available event types basing on currently tracked events.
     */
    val availableEventTypes: List<String>

    /**
     * Returns a list of available object types basing on currently tracked events.
     */
    val availableObjectTypes: List<String>

    /**
     * Returns a list of available tracker types basing on currently tracked events.
     */
    val availableTackerTypes: List<String>

    /**
     * Returns a list of available tracking statuses basing on currently tracked events.
     */
    val availableStatuses: List<String>

    /**
     * Clears all active filters.
     */
    fun clearFilters()

    /**
     * Livedata list that holds currently used key paths .
     */
    val keyPathsLive: LiveData<List<String>>

    /**
     * The property indicating current search phrase that the [eventsLive] are filtered by.
     */
    fun setSearchPhrase(searchPhrase: String)

    /**
     * Removes current search phrase and restores the list of unfiltered events.
     */
    fun clearSearchPhrase()

    /**
     * The property indicating current sorting option used for showing events.
     */
    fun setSorting(selectedSorting: EventSorting)
}
