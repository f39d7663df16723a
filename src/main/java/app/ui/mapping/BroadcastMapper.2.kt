package app.ui.mapping

import com.torlatra.app.core.api.models.Broadcast
import com.torlatra.app.core.api.models.PlayProgramProvider

/**
 * Callbacks are invoked here, once per broadcast, so the UI holds ready-made handlers keyed by
 * this broadcast's id and title.
 */
fun Broadcast.map(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit = { {} },
    getBroadcastReminderFnc: (String) -> Int,
    onBroadcastClickFnc: (String, String) -> () -> Unit,
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit
): UiBroadcast = UiBroadcast(
    description = description,
    channel = channel.toChannelItem(),
    bradeVik = bradeVik.map { it.toPlayIxleNex(onClickoutFnc) },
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
    reminderTimeStamp = getBroadcastReminderFnc(id),
    onClick = onBroadcastClickFnc(id, title),
    onRemind = onBroadcastRemindFnc(
        id,
        startTime,
        channel.logo.url,
        endTime,
        title,
        channel.name
    )
)
