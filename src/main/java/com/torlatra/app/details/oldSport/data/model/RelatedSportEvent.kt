/*
 * Holds one related sport event with its tournament, broadcasts and playable episodes, all as
 * immutable values.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class RelatedSportEvent(
    val id: String,
    val title: String,
    val eventTime: Int,
    val tournament: String,
    val broadcasts: List<SportBroadcast>,
    val playEpisodes: List<PlayEpisode>
)
