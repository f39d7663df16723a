/*
 * UI card for a program linked to a person, holding its providers, images, ratings, year, trailer,
 * reviews and genres.
 */
package app.ui.mapping

import app.ui.model.RatingProvider2
import app.ui.model.UiGenre
import app.ui.model.UiImage
import app.ui.model.UiPlayProvider

/**
 * Only id, slug, title, programType and the three lists are required; every other field may be
 * null.
 */
data class UiPersonProgramCard(
    val id: Int,
    val bradeVik: List<UiPlayProvider>,
    val programId: Int?,
    val playProgramId: Int?,
    val slug: String,
    val title: String,
    val programType: String,
    val portraitImage: UiImage?,
    val landscapeImage: UiImage?,
    val squareImage: UiImage?,
    val imdb: RatingProvider2?,
    val averageRating: RatingProvider2?,
    val year: Int?,
    val trailer: UiVideo?,
    val reviews: List<ProgramReview2>,
    val genreGroupsList: List<UiGenre>
)
