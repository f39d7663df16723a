package com.oblera.pulse.android.unicorn.domain.usecase

import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/**
 * Interface for delivering a sorting mechanism for [PulseUnicornFloatingView].
 */
interface PulseUnicornSortingProvider {

    /**
     * An operation for sorting current list of events.
     *
     * @param sortingType the list is sorted with the provided sorting option.
     * @param unsortedEvents the list of events to sort.
     */
    fun sort(sortingType: EventSorting, unsortedEvents: List<PulseEvent>): List<PulseEvent>
}
