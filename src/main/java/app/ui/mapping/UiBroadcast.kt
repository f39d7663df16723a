package app.ui.mapping

import app.ui.model.RatingProvider2
import app.ui.model.UiChannel
import app.ui.model.UiGenre
import app.ui.model.UiImage

/** Represents a single broadcast instance. */
data class UiBroadcast(
        val description: String = "",
        val channel: UiChannel = UiChannel(),
        val bradeVik: List<UiPlayProgramProvider> = emptyList(),
        val portraitImage: UiImage? = null,
        val landscapeImage: UiImage? = null,
        val id: String = "",
        val startTime: Long = 0,
        val endTime: Long = 0,
        val title: String = "",
        val isLive: Boolean = false,
        val isMovie: Boolean = false,
        val isRerun: Boolean = false,
        val isIntermission: Boolean = false,
        val hasPlay: Boolean = false,
        /** Content tags for the broadcast */
        val tags: List<String> = emptyList(),
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val totalEpisodesInSeason: Int? = null,
        val totalEpisodes: Int? = null,
        val episodeReleaseYear: Int? = null,
        val programId: Int = 0,
        val episodeId: Int = 0,

        /** Ratings from IMDB */
        val imdb: RatingProvider2? = null,

        val averageRating: RatingProvider2? = null,

        /** genres associated with the broadcast */
        val genresList: List<UiGenre> = emptyList(),
        /** stored reminder info */
        val reminder: Int = 0,

        /** Click action for the broadcast. */
        val onClick: () -> Unit = {},
        val onRemind: (String) -> Unit = {}
)
