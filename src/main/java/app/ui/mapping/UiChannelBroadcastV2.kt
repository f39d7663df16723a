/*
 * Holds one broadcast entry for the channel schedule UI: identifiers, time span, title, status
 * flags, tags, ratings and a click action.
 */
package app.ui.mapping

import app.ui.model.RatingProvider2

/**
 * onClick takes part in the generated equals, so two entries with equal data but different lambda
 * instances are not equal.
 */
data class UiChannelBroadcastV2(
    val welleNiaEventId: String?,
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
    val imdb: RatingProvider2?,
    val averageRating: RatingProvider2?,
    val isProgramFavorite: Boolean,
    val onClick: () -> Unit
)

// The name that the channel schedule mapper uses for UiChannelBroadcastV2
typealias ChannelBroadcastUi = UiChannelBroadcastV2
