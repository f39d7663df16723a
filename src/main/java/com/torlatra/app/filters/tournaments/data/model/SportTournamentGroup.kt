/*
 * Holds one named group of sport tournaments, with its items in the order given.
 */
package com.torlatra.app.filters.tournaments.data.model

import androidx.annotation.Keep

@Keep
data class SportTournamentGroup(val name: String, val items: List<SportTournament>)
