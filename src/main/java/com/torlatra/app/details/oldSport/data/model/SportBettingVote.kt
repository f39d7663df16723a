/*
 * Holds one event's votes and the user's own vote, which may be null.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SportBettingVote(
    val eventId: Int,
    val userVote: String?,
    val votes: List<com.torlatra.app.details.oldSport.data.model.Vote>
)
