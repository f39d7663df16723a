/*
 * Turns API broadcast models into UI models in two forms. Schedule broadcasts carry data plus
 * genre click handlers. Full broadcasts also carry the channel, images, providers, a reminder
 * value, and click and remind handlers. Each callback parameter is a factory that is called once
 * per item during mapping and returns the handler stored in the UI model, so ids and titles are
 * bound at map time. Nullable ratings and sport events stay null rather than getting defaults.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.Broadcast
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.ScheduleBroadcast

/**
 * Each genre gets its own handler from toUiGenre with the given factory. sportEvent, imdb and
 * averageRating are mapped only when present.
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

object BroadcastMapper {
    /**
     * The reminder value is read once from getBroadcastReminderFnc, so a changed reminder shows
     * only after mapping again. onRemind gets the id, start time, channel logo url, end time,
     * title and channel name in that order, and returns a handler that takes a String. Without a
     * genre factory, genre clicks do nothing.
     */
    fun map(
        input: Broadcast,
        onClickOutFcn: (PlayProgramProvider) -> () -> Unit,
        onGenreClickFcn: (String) -> () -> Unit = { {} },
        getBroadcastReminderFnc: (String) -> Int,
        onBroadcastClickFnc: (String, String) -> () -> Unit,
        onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit
    ): UiBroadcast = with(input) { UiBroadcast(
        description = description,
        channel = channel.toChannelItem(),
        bradeVik = bradeVik.map { it.toPlayProgramProvider(onClickOutFcn) },
        portraitImage = portraitImage?.toImageData(),
        landscapeImage = landscapeImage?.toImageData(),
        id = id,
        startTime = startTime,
        endTime = endTime,
        title = title,
        isLive = isLive,
        isMovie = isMovie,
        isRerun = isRerun,
        isIntermission = isIntermission,
        hasPlay = hasPlay,
        tags = tags,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        totalEpisodesInSeason = totalEpisodesInSeason,
        totalEpisodes = totalEpisodes,
        episodeReleaseYear = episodeReleaseYear,
        programId = programId,
        episodeId = episodeId,
        imdb = imdb?.toUiRating(),
        averageRating = averageRating?.toUiRating(),
        genresList = genresList.map { it.toUiGenre(onGenreClickFcn) },
        reminder = getBroadcastReminderFnc(id),
        onClick = onBroadcastClickFnc(id, title),
        onRemind = onBroadcastRemindFnc(
            id,
            startTime,
            channel.logo.url,
            endTime,
            title,
            channel.name
        )
    ) }
}
