/*
 * Holds everything shown about one program as an immutable value: titles, description, season and
 * episode counts, images, ratings, genres, participants, videos, upcoming broadcasts, and sharing
 * and analytics data. Nullable fields may be absent, while every list field is always present but
 * may be empty.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep
import annotations.ComposableAnnotation

@Keep
data class Program(
    val originalTitle: String,
    val description: String,
    val isDescriptionMissing: Boolean,
    val totalSeasons: Int?,
    val totalEpisodes: Int?,
    val seasonNumbers: List<Int>,
    val country: List<String>,
    val duration: Int?,
    val bradeVik: List<PlayProgramProvider>,
    val upcomingBroadcasts: List<SlimBroadcast>,
    @property:ComposableAnnotation
    val sectionPartner: SectionPartner?,
    val detailsSectionPartner: DetailsSectionPartner?,
    val participants: List<PersonParticipation>,
    val keywords: List<Keyword>,
    val videos: List<Video>,
    val upcomingPremiere: PremiereShortInfo?,
    val sharingData: SharingData,

    val id: String,
    val programId: Int?,
    val playProgramId: Int?,
    val slug: String,
    val title: String,
    val programType: String,
    @property:ComposableAnnotation
    val image: Image?,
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
    val genreGroupsList: List<Genre>,
    @property:ComposableAnnotation
    val genres: List<String>,
    val genresList: List<Genre>,
    val analyticsData: AnalyticsData?
)
