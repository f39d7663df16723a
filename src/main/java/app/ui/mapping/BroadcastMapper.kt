package app.ui.mapping

import com.torlatra.app.core.api.models.ScheduleBroadcast

/**
 * Each genre gets its own click handler, built by passing that genre's identifier string to the
 * factory; sportEvent, imdb and averageRating stay null when the source values are null.
 */
fun ScheduleBroadcast.toBroadcastUi(
    onBroadcastGenreClickFcn: (String) -> () -> Unit
): ScheduleBroadcast2 {
    return ScheduleBroadcast2(
        description = this.description,
        year = this.year,
        sportEvent = this.sportEvent?.toScheduleBroadcastSportEventUi(),
        id = this.id,
        startTime = this.startTime,
        endTime = this.endTime,
        title = this.title,
        seasonNumber = this.seasonNumber,
        episodeNumber = this.episodeNumber,
        totalEpisodesInSeason = this.totalEpisodesInSeason,
        totalEpisodes = this.totalEpisodes,
        episodeReleaseYear = this.episodeReleaseYear,
        isLive = this.isLive,
        isMovie = this.isMovie,
        isRerun = this.isRerun,
        isIntermission = this.isIntermission,
        hasPlay = this.hasPlay,
        tags = this.tags,
        programId = this.programId,
        episodeId = this.episodeId,
        imdb = this.imdb?.toUiRating(),
        averageRating = this.averageRating?.toUiRating(),
        genresList = this.genresList.map { it.toUiGenre(onBroadcastGenreClickFcn) },
    )
}
