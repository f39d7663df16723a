/*
 * Bundles a program's display data (text, counts, images, ratings, people, videos, broadcasts)
 * with click and favourite callbacks. Every property has a default, so an instance can be built
 * from partial data.
 */
package app.ui.mapping

import app.ui.model.RatingProvider2
import app.ui.model.UiGenre
import app.ui.model.UiImage
import app.ui.model.UiSlimBroadcast

/**
 * The callbacks are constructor properties, so equals, hashCode and copy include them. Two
 * instances holding different lambda objects compare unequal.
 */
data class UiProgram(
    val originalTitle: String = "",
    val description: String = "",
    val isDescriptionMissing: Boolean = false,
    val totalSeasons: Int? = null,
    val totalEpisodes: Int? = null,
    val seasonNumbers: List<Int> = emptyList(),
    val country: List<String> = emptyList(),
    val duration: Int? = null,
    val bradeVik: List<UiPlayProgramProvider> = emptyList(),
    val upcomingBroadcasts: List<UiSlimBroadcast> = emptyList(),
    val sectionPartner: SectionPartnerUi? = null,
    val detailsSectionPartner: DetailsSectionPartner2? = null,
    val participants: List<UiPersonParticipation> = emptyList(),
    val keywords: List<UiKeyword> = emptyList(),
    val videos: List<UiVideo> = emptyList(),
    val upcomingPremiere: UiPremiereShortInfo? = null,
    val sharingData: UiSharingData = UiSharingData(),
    val id: String = "",
    val programId: Int? = null,
    val playProgramId: Int? = null,
    val slug: String = "",
    val title: String = "",
    val programType: String = "",
    val portraitImage: UiImage? = null,
    val landscapeImage: UiImage? = null,
    val squareImage: UiImage? = null,
    val imdb: RatingProvider2? = null,
    val averageRating: RatingProvider2? = null,
    val year: Int? = 0,
    val trailer: UiVideo? = null,
    val reviews: List<ProgramReview2> = emptyList(),
    val genreGroupsList: List<UiGenre> = emptyList(),
    val genresList: List<UiGenre> = emptyList(),
    val onProgramTypeClick:()->Unit = {},
    val isFavourite: Boolean = false,
    val onClick:()->Unit = {},
    val onFavourite:()->Unit = {},
)
