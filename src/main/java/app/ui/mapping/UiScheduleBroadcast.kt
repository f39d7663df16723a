package app.ui.mapping

import app.ui.item.UiItem
import app.ui.model.RatingProvider2
import app.ui.model.UiGenre

/**
 * Represents a broadcast in a schedule.
 */
data class UiScheduleBroadcast(
    val description: String,
    val year: Int?,
    val sportEvent: ScheduleBroadcastSportEvent2?,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val totalEpisodes: Int?,
    val episodeReleaseYear: Int?,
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
    val genresList: List<UiGenre>,
    // The schedule API sends neither, so the mapper leaves them false
    val isPremiere: Boolean = false,
    val showIcon: Boolean = false,
) : UiItem

// The name that the mappers and screens use for UiScheduleBroadcast
typealias ScheduleBroadcast2 = UiScheduleBroadcast
