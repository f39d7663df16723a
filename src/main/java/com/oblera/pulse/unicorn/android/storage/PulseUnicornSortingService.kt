/*
 * Orders events by timestamp in the direction chosen by EventSorting, returning a new list and
 * leaving the input untouched.
 */
package com.oblera.pulse.unicorn.android.storage

import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornSortingProvider

class PulseUnicornSortingService : PulseUnicornSortingProvider {

    override fun sort(sortingType: EventSorting, unsortedEvents: List<PulseEvent>): List<PulseEvent> {

        return when(sortingType) {

            EventSorting.NEWEST_FIRST -> {
                // Kotlin's sort is stable, so events with equal timestamps keep their input order
                // in both directions.
                unsortedEvents.sortedByDescending {
                    it.timestamp
                }
            }
            EventSorting.OLDEST_FIRST -> {
                unsortedEvents.sortedBy {
                    it.timestamp
                }
            }
        }
    }
}
