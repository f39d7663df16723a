package com.oblera.pulse.android.unicorn.domain.usecase

import androidx.lifecycle.LiveData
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
    val objectTypeFiltersLive: LiveData<List<String>>

    /**
     * Livedata list that holds recently used event type filters and inform about their modifications.
     */
    val eventTypeFiltersLive: LiveData<List<String>>

    /**
     * Livedata list that holds recently used tracker type filters and inform about their modifications.
     */
    val trackerTypeFiltersLive: LiveData<List<String>>

    /**
     * Livedata list that holds recently used event status filters and inform about their modifications.
     */
    val statusFiltersLive: LiveData<List<String>>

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
    var objectTypeFilters: List<String>

    /**
     * Sets only selected event type filters.
     */
    var eventTypeFilters: List<String>

    /**
     * Sets only selected tracker type filters.
     */
    var trackerTypeFilters: List<String>

    /**
     * Sets only selected event status filters.
     */
    var statusFilters: List<String>

    /**
     * Livedata int holding number of active filters.
     */
    val countOfActiveFiltersLive: LiveData<Int>

    /**
     * Returns a list of available event types basing on currently tracked events.
     */
    fun getAvailableEventTypes() : List<String>

    /**
     * Returns a list of available object types basing on currently tracked events.
     */
    fun getAvailableObjectTypes() : List<String>

    /**
     * Returns a list of available tracker types basing on currently tracked events.
     */
    fun getAvailableTackerTypes() : List<String>

    /**
     * Returns a list of available tracking statuses basing on currently tracked events.
     */
    fun getAvailableStatuses() : List<String>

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
    fun setSearchPhrase(searchPhrase: String?)

    /**
     * Removes current search phrase and restores the list of unfiltered events.
     */
    fun clearSearchPhrase()

    /**
     * The property indicating current sorting option used for showing events.
     */
    fun setSorting(selectedSorting: EventSorting)
}
