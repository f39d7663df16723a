/*
 * Holds one listed program: its identity, optional image variants, year and IMDb data, plus lists
 * of bradeVik entries, genres and reviews.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class Program(
    val id: String,
    val title: String,
    val slug: String,
    val bradeVik: List<PlayProvider>,
    val image: Image?,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val year: Int?,
    val genreGroups: List<String>,
    val imdb: Imdb?,
    val hasTrailer: Boolean,
    val programType: String,
    val reviews: List<Review>
)
