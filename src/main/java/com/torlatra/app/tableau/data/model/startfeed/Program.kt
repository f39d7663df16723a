/*
 * Describes one program entry with its ids, title, slug, images, year, genre groups and type.
 */
package com.torlatra.app.tableau.data.model.startfeed

import androidx.annotation.Keep

/**
 * Both numeric ids, all three images and imdb may be null.
 */
@Keep
data class Program(
    val id: String,
    val programId: Int?,
    val playProgramId: Int?,
    val title: String,
    val slug: String,
    val bradeVik: List<PlayProvider>,
    val image: Image?,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val year: Int,
    val genreGroups: List<String>,
    val imdb: Imdb?,
    val hasTrailer: Boolean,
    val programType: String,
)
