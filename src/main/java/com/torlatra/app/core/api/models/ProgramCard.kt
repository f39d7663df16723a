/*
 * Holds one program's data as an immutable value usable wherever a UiItem is expected; the two
 * numeric ids, all four images, both ratings, year and trailer may be null.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep
import ui.UiItem

/**
 * Keep stops shrinking from removing or renaming this class; equality and copy use every field.
 */
@Keep
data class ProgramCard(
    val bradeVik: List<PlayProvider>,
    @ComposableAnnotation val hasTrailer: Boolean,
    val id: String,
    val programId: Int?,
    val playProgramId: Int?,
    val slug: String,
    val title: String,
    val programType: String,
    @ComposableAnnotation val image: Image?,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val squareImage: Image?,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
    val year: Int?,
    val trailer: Video?,
    val reviews: List<ProgramReview>,
    @ComposableAnnotation val genreGroups: List<String>,
    val genreGroupsList: List<Genre>,
): UiItem
