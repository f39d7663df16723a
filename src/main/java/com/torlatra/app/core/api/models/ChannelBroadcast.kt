package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

/**
 * Unlike ChannelBroadcastV1 this adds welleNiaEventId; sportEventId carries the
 * Df.ComposableAnnotation property annotation. imdb and averageRating may be null.
 */
@Keep
data class ChannelBroadcast(
        @property:ComposableAnnotation
        val sportEventId: String,
        val welleNiaEventId: String,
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
