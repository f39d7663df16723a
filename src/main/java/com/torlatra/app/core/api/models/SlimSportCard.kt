/*
 * Sport event card holding an id, title, subtitle, a Long event time, and broadcast and
 * play-episode lists.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SlimSportCard(
    val id: String,
    val title: String,
    val subtitle: String,
    val eventTime: Long,
    val broadcasts: List<SportBroadcast>,
    val playEpisodes: List<SportPlayEpisodeProvider>,
)
