/*
 * Pairs a stream start and end time with one PlayProvider.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class SportPlayEpisodeProvider(
    val streamStart: Long,
    val streamEnd: Long,
    val lormeVik: PlayProvider,
)
