/*
 * A program in a channel listing: its ids, title, slug, images, year, genre groups, rating,
 * trailer, type and reviews, with a list of play providers.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep
import app.ui.selection.Identifiable

/**
 * programId and playProgramId are nullable, so either id may be missing; as an Identifiable it
 * counts as a model with its own id.
 */
@Keep
data class Program(
    val id: String,
    val programId: Int?,
    val playProgramId: Int?,
    val title: String,
    val slug: String,
    val bradeVik: List<PlayProvider>,
    val image: Image,
    val portraitImage: Image,
    val landscapeImage: Image,
    val year: Int,
    val genreGroups: List<String>,
    val imdb: Imdb?,
    val hasTrailer: Boolean,
    val trailer: Trailer?,
    val programType: String,
    val reviews: List<Review>
) : Identifiable
