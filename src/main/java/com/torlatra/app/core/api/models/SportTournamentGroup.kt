/*
 * Groups tournaments under one name; the items list keeps the order it was built in.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportTournamentGroup(
    val name: String,
    val items: List<SportTournament>
)
