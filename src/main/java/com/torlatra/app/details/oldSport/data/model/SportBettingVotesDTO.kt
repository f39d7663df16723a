/*
 * Wraps a list of per-event betting votes under a results field.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SportBettingVotesDTO(
    val results: List<com.torlatra.app.details.oldSport.data.model.SportBettingVote>
)
