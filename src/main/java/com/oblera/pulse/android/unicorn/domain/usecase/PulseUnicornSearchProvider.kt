package com.oblera.pulse.android.unicorn.domain.usecase

import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/**
 * An interface for a searching through the events.
 */
interface PulseUnicornSearchProvider {

    /**
     * Finds a list of pulse events as matching a search phrase.
     *
     * @param events - A list of pulse events to search.
     * @param searchPhrase - The search phrase (typically entered by a user) to find match with.
     *
     * @return The list of filtered pulse events that are matching the provided search phrase.
     */
    fun search(searchPhrase: String, events: List<PulseEvent>) : List<PulseEvent>
}
