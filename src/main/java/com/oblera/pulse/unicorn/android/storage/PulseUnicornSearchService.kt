/*
 * Returns events whose JSON text or event type contains the search phrase.
 */
package com.oblera.pulse.unicorn.android.storage

import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornSearchProvider

class PulseUnicornSearchService : PulseUnicornSearchProvider {

    override fun search(searchPhrase: String, events: List<PulseEvent>): List<PulseEvent> {

        // Case-sensitive substring match; an empty or whitespace-only phrase returns the input
        // list as is.
        if(searchPhrase.isNotEmpty() && !searchPhrase.isBlank()) {

            return events.filter {
                it.json.toString().contains(searchPhrase) ||
                        it.eventType.contains(searchPhrase)
            }
        }

        return events
    }
}
