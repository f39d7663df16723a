package app.ui.mapping

import app.ui.model.UiImage

/**
 * Represents an episode item in slim ui.
 */
data class UiSlimEpisode(
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val playEpisodeId: Int? = null,
    val title: String = "",
    val description: String = "",
    val bradeVik: List<UiPlayProgramProvider> = emptyList(),
    val portraitImage: UiImage = UiImage(),
    val landscapeImage: UiImage = UiImage(),
    val trailer: UiVideo? = null,
    val releaseYear: Int? = null,
    val onClickOut: () -> Unit = {},
    val onExpand: () -> Unit = {},
)

// The name that the mappers and screens use for UiSlimEpisode
typealias SlimEpisode2 = UiSlimEpisode
