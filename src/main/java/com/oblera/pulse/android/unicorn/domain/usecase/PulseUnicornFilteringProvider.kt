package com.oblera.pulse.android.unicorn.domain.usecase

import androidx.lifecycle.LiveData
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/**
 * Mediator responsible for delivering list of available filters for the [PulseUnicornFloatingView].
 */
interface PulseUnicornFilteringProvider {
    /**
     * The livedata holding the number of active filters.
     */
    val activeFiltersCountLive: LiveData<Int>

    /**
     * An common method that provides list of available filters basing on currently tracked events.
     *
     * @param events - The list of tracked pulse events.
     *
     * @return A list of distinct event types.
     */
    fun getAvailableEventTypes(events: List<PulseEvent>) : List<String>

    /**
     * An common method that provides list of available filters basing on currently tracked events.
     *
     * @param events - The list of tracked pulse events.
     *
     * @return A list of distinct object types.
     */
    fun getAvailableObjectTypes(events: List<PulseEvent>) : List<String>

    /**
     * An common method that provides list of available filters basing on currently tracked events.
     *
     * @param events - The list of tracked pulse events.
     *
     * @return A list of distinct tracker types.
     */
    fun getAvailableTrackerTypes(events: List<PulseEvent>) : List<String>

    /**
     * An common method that provides list of available filters basing on currently tracked events.
     *
     * @param events - The list of tracked pulse events.
     *
     * @return A list of distinct tracking statuses.
     */
    fun getAvailableStatuses(events: List<PulseEvent>) : List<String>

    /**
     * A method used for filtering list of tracked events using provided filtering values.
     *
     * @param eventType - The list of event types used as filters.
     * @param objectType - The list of object types used as filters.
     * @param trackerType - The list of tracker types used as filters.
     * @param status - The list of tracking statuses used as filters.
     * @param events - The list of tracked pulse events.
     *
     * @return A list of tracked events filtered by provided filtering values.
     */
    fun filterEvents(eventType: List<String>, objectType: List<String>, trackerType : List<String>, status: List<String>,
                     events: List<PulseEvent>) : List<PulseEvent>
}
