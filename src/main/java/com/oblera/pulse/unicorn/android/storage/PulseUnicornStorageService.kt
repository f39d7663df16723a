/*
 * Holds the in-memory list of events and publishes, through LiveData, a view of it that is sorted,
 * then filtered by four string filter lists, then narrowed by a search phrase. Each change to the
 * events, the sorting, a filter list or the search phrase reruns that pipeline through the
 * injected sorting, filtering and search providers and posts the result to eventsLive. Adding,
 * clearing and undoing also recount event statuses and push the totals to the notification
 * updater. A clear moves events into an undo buffer that undoClearEvents puts back.
 */
package com.oblera.pulse.unicorn.android.storage

import androidx.lifecycle.MutableLiveData

import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.domain.usecase.NotificationUpdaterProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornFilteringProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornKeyPathProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornSearchProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornSortingProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornStorageProvider

import java.util.concurrent.CopyOnWriteArrayList

class PulseUnicornStorageService(
    private val notificationUpdaterService: NotificationUpdaterProvider,
    private val sortingService: PulseUnicornSortingProvider,
    private val keyPathService: PulseUnicornKeyPathProvider,
    private val filteringService: PulseUnicornFilteringProvider,
    private val searchService: PulseUnicornSearchProvider,
) : PulseUnicornStorageProvider {

    @Volatile
    private var events = CopyOnWriteArrayList<PulseEvent>()
    /**
     * Collects everything removed by clearEvents; repeated clears with no undo in between keep
     * appending, so one undo restores all of them.
     */
    private val undoEvents = CopyOnWriteArrayList<PulseEvent>()

    private var sorting = EventSorting.NEWEST_FIRST

    override val eventTypeFilters = mutableListOf<String>()
    override val objectTypeFilters = mutableListOf<String>()
    override val trackerTypeFilters = mutableListOf<String>()
    override val statusFilters = mutableListOf<String>()
    private var searchPhrase = ""

    override val eventsLive = MutableLiveData<List<PulseEvent>>()
    override val sortingLive = MutableLiveData<EventSorting>(sorting)
    override val eventTypeFiltersLive = MutableLiveData<List<String>>(eventTypeFilters)
    override val objectTypeFiltersLive = MutableLiveData<List<String>>(objectTypeFilters)
    override val trackerTypeFiltersLive = MutableLiveData<List<String>>(trackerTypeFilters)
    override val statusFiltersLive = MutableLiveData<List<String>>(statusFilters)

    /**
     * Each of these four getters is recomputed from the full, unfiltered event list on every read.
     */
    override val availableEventTypes
        get() = filteringService.getAvailableEventTypes(this.events)

    override val availableObjectTypes
        get() = filteringService.getAvailableObjectTypes(this.events)

    override val availableStatuses
        get() = filteringService.getAvailableStatuses(this.events)

    override val availableTackerTypes
        get() = filteringService.getAvailableTrackerTypes(this.events)


    override val countOfActiveFiltersLive
        get() = filteringService.activeFiltersCountLive

    override val keyPathsLive
        get() = keyPathService.keyPathsLive

    private fun setEventsLiveData(events: List<PulseEvent>) {
        // postValue hands the list to the main thread; if several posts land before it runs,
        // observers see only the last.
        eventsLive.postValue(events)
    }

    private fun sortFilterSearchAndUpdateEventsLive() {

        // Sorting runs over the complete list, filtering over a mutable copy of the sorted result,
        // and search over the filtered list, so search only sees events that passed all four
        // filters.
        var sortedAndFilteredLogLines: List<PulseEvent> =
            filteringService.filterEvents(
                eventTypeFilters,
                objectTypeFilters,
                trackerTypeFilters,
                statusFilters,
                sortingService.sort(sorting, events).toMutableList(),
            ).toMutableList()

        //  apply search
        sortedAndFilteredLogLines = searchService.search(searchPhrase, sortedAndFilteredLogLines)

        setEventsLiveData(sortedAndFilteredLogLines)
    }

    private fun updateNotificationCounters() {
        var sent = 0
        var invalid = 0
        var failed = 0

        // Worked example: statuses SENT, VALID, FAILED_INVALID and INVALID give sent 2, invalid 1,
        // failed 1; VALID counts as sent, and statuses not named here are not counted.
        events.forEach {
            when (it.eventStatus) {
                EventStatus.SENT -> sent++
                EventStatus.INVALID -> invalid++
                EventStatus.FAILED,
                EventStatus.FAILED_VALID,
                EventStatus.FAILED_INVALID,
                -> failed++
                EventStatus.VALID -> sent++
                else -> {}
            }
        }

        notificationUpdaterService.updateNotificationCounters(sent, invalid, failed)
    }

    @Synchronized
    override fun addEvents(events: List<PulseEvent>) {
        // Inserts the batch at index 0 keeping its internal order, so existing [a, b] plus [c, d]
        // becomes [c, d, a, b]; the published view is re-sorted anyway.
        this.events.addAll(0, events)

        this.sortFilterSearchAndUpdateEventsLive()

        updateNotificationCounters()
    }

    @Synchronized
    override fun clearEvents() {
        undoEvents.addAll(events)
        events.clear()
        // Unlike the other mutators, this posts the emptied list directly instead of running the
        // sort, filter and search pipeline.
        this.setEventsLiveData(events)

        updateNotificationCounters()
    }

    /**
     * Each filter list is emptied and its LiveData posted before the single refresh at the end.
     */
    override fun clearFilters() {
        eventTypeFilters.clear()
        eventTypeFiltersLive.postValue(eventTypeFilters)

        objectTypeFilters.clear()
        objectTypeFiltersLive.postValue(objectTypeFilters)

        trackerTypeFilters.clear()
        trackerTypeFiltersLive.postValue(trackerTypeFilters)

        statusFilters.clear()
        statusFiltersLive.postValue(statusFilters)

        sortFilterSearchAndUpdateEventsLive()
    }

    override fun clearSearchPhrase() {
        searchPhrase = ""
        sortFilterSearchAndUpdateEventsLive()
    }

    override fun setEventTypeFilters(eventTypeFilters: List<String>) {
        // Inside with, clear and addAll act on the stored list while the bare eventTypeFilters
        // name is the parameter, so the LiveData receives the caller's list; the other three
        // setters repeat this, refreshing the events view before posting the filter value.
        with(this.eventTypeFilters) {
            clear()
            addAll(eventTypeFilters)
            sortFilterSearchAndUpdateEventsLive()
            eventTypeFiltersLive.postValue(eventTypeFilters)
        }
    }

    override fun setObjectTypeFilters(objectTypeFilters: List<String>) {
        with(this.objectTypeFilters) {
            clear()
            addAll(objectTypeFilters)
            sortFilterSearchAndUpdateEventsLive()
            objectTypeFiltersLive.postValue(objectTypeFilters)
        }
    }

    override fun setSearchPhrase(searchPhrase: String) {
        this.searchPhrase = searchPhrase

        this.sortFilterSearchAndUpdateEventsLive()
    }

    override fun setSorting(selectedSorting: EventSorting) {
        sorting = selectedSorting
        sortingLive.postValue(selectedSorting)

        this.sortFilterSearchAndUpdateEventsLive()
    }

    override fun setStatusFilters(statusFilters: List<String>) {
        with(this.statusFilters) {
            clear()
            addAll(statusFilters)
            sortFilterSearchAndUpdateEventsLive()
            statusFiltersLive.postValue(statusFilters)
        }
    }

    override fun setTrackerTypeFilters(trackerTypeFilters: List<String>) {
        with(this.trackerTypeFilters) {
            clear()
            addAll(trackerTypeFilters)
            sortFilterSearchAndUpdateEventsLive()
            trackerTypeFiltersLive.postValue(trackerTypeFilters)
        }
    }

    @Synchronized
    override fun undoClearEvents() {
        // Restored events are appended after any that arrived since the clear, and eventsLive
        // receives the sorted, filtered and searched view.
        events.addAll(undoEvents)
        // Emptying the buffer after restoring means a second undo adds nothing.
        undoEvents.clear()
        this.sortFilterSearchAndUpdateEventsLive()

        updateNotificationCounters()
    }
}
