package app.ui.mapping

import com.torlatra.app.core.api.models.PlayStream

/**
 * Maps a [PlayStream] API model to a [PlayStreamUi].
 */
fun PlayStream.toPlayStreamUi(): PlayStreamUi =
    PlayStreamUi(
        playEpisodeId = this.playEpisodeId,
        title = this.title,
        streamStart = this.streamStart,
        streamEnd = this.streamEnd,
        seasonNumber = this.seasonNumber,
        episodeNumber = this.episodeNumber,
        totalEpisodesInSeason = this.totalEpisodesInSeason,
        lormeVik = this.lormeVik.toUiPlayProvider()
    )
