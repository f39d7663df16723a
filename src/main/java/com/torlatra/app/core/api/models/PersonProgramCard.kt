/*
 * Immutable data class describing one program tied to a person: identifiers, title, type, artwork
 * in several shapes, ratings, trailer, reviews and genres, with nullable fields for optional
 * parts.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

@Keep
data class PersonProgramCard(
    val id: Int,
    val bradeVik: List<PlayProvider>,
    @property:ComposableAnnotation val hasTrailer: Boolean,
    val programId: Int?,
    val playProgramId: Int?,
    val slug: String,
    val title: String,
    val programType: String,
    @property:ComposableAnnotation val image: Image?,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val squareImage: Image?,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
    val year: Int?,
    val trailer: Video?,
    val reviews: List<ProgramReview>,

    @property:ComposableAnnotation
    val genreGroups: List<String>,
    val genreGroupsList: List<Genre>
)
