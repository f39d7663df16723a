/*
 * Wraps a list of named tournament groups as a single object.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportTournamentGroupedList(
    val items: List<SportTournamentGroup>
)
