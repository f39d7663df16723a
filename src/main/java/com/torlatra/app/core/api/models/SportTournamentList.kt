/*
 * Wraps a flat list of tournaments as a single object.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportTournamentList(
    val items: List<SportTournament>
)
