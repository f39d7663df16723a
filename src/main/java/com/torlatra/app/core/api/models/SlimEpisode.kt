/*
 * Immutable record of one episode: season and episode numbers, title, description, two images,
 * optional trailer and optional release year.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class SlimEpisode(
    val seasonNumber: Int,
    val episodeNumber: Int,
    val playEpisodeId: Int?,
    val title: String,
    val description: String,
    val bradeVik: List<PlayProgramProvider>,
    val portraitImage: Image,
    val landscapeImage: Image,
    @java.lang.Deprecated
    val hasTrailer: Boolean,
    val trailer: Video?,
    val releaseYear: Int?,
)
