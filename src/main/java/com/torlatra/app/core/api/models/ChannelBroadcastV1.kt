/*
 * Immutable broadcast record with timing, flags, tags and ids, lacking ChannelBroadcast's
 * welleNiaEventId and sportEventId annotation.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ChannelBroadcastV1(
    val sportEventId: String,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val isLive: Boolean,
    val isMovie: Boolean,
    val isRerun: Boolean,
    val isIntermission: Boolean,
    val hasPlay: Boolean,
    val tags: List<String>,
    val programId: Int,
    val episodeId: Int,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
)
