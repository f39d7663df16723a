package com.torlatra.app.details.detailsinfo.data.model.slimsportcard

import androidx.annotation.Keep

/**
 * Kept for name-based mapping; eventTime is an Int here, while SportEvent holds event time as a
 * Long.
 */
@Keep
class SlimSportCard(
    val id: String,
    val title: String,
    val eventTime: Int,
    val tournament: String,
    val broadcasts: List<SportBroadcast>,
    val playEpisodes: List<SportPlayEpisodeProvider>,
)
