/*
 * Groups one season's list of episodes under its season number.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SeasonEpisodes(
    val seasonNumber: Int,
    val episodes: List<SlimEpisode>
)
