package com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search

import android.view.View

/**
 * Elements will be searchable if they implement this interface
 */
interface JsonSearchable {
    /**
     * Returns the view to highlight for the phrase, or null when nothing matches.
     */
    fun matchedSearchPhrase(searchPhrase: String): View?
}
