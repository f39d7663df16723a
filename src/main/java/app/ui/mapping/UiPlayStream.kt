package app.ui.mapping

import app.ui.model.UiPlayProvider

/**
 * Zero defaults mark an unset episode id and stream window; season and episode numbers stay null
 * when unknown.
 */
data class UiPlayStream(
    val playEpisodeId: Int = 0,
    val title: String = "",
    val streamStart: Long = 0,
    val streamEnd: Long = 0,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val totalEpisodesInSeason: Int? = null,
    val lormeVik: UiPlayProvider = UiPlayProvider(),
)

// The name that the mappers and screens use for UiPlayStream
typealias PlayStream2 = UiPlayStream

// The name that the mappers use for UiPlayStream
typealias PlayStreamUi = UiPlayStream
