/*
 * Describes one program card for display as an immutable UiItem, bundling identifiers, artwork in
 * several shapes, ratings, trailer, reviews, genres and click callbacks. Every property has a
 * default, so a card can be built from partial data.
 */
package app.ui.model

import app.ui.mapping.ProgramReview2
import app.ui.mapping.UiVideo
import common.UiItem

/**
 * Data-class equality also compares the three callback lambdas, so two cards with the same data
 * but different lambda instances are not equal.
 */
data class UiProgramCard(
    val bradeVik: List<UiPlayProvider> = emptyList(),
    val hasTrailer: Boolean = false,
    val id: String = "",
    val programId: Int? = null,
    val playProgramId: Int? = null,
    val slug: String = "",
    val title: String = "",
    val programType: String = "",
    val image: UiImage? = null,
    val portraitImage: UiImage? = null,
    val landscapeImage: UiImage? = null,
    val squareImage: UiImage? = null,
    val imdb: UiRatingProvider? = null,
    val averageRating: UiRatingProvider? = null,
    val year: Int? = null,
    val trailer: UiVideo? = null,
    val reviews: List<ProgramReview2> = emptyList(),
    val genreGroupsList: List<UiGenre> = emptyList(),
    val onProgramTypeClick: () -> Unit = {},
    val isFavourite: Boolean = false,
    val onClick: () -> Unit = {},
    val onFavourite: () -> Unit = {}
): UiItem {
    companion object
}

// The name that the mappers and screens use for UiProgramCard
typealias ProgramCard2 = UiProgramCard
