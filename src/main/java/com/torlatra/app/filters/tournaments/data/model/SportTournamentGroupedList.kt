/*
 * Wraps an ordered list of tournament groups as one value.
 */
package com.torlatra.app.filters.tournaments.data.model

import androidx.annotation.Keep

@Keep
data class SportTournamentGroupedList(val items: List<SportTournamentGroup>)
