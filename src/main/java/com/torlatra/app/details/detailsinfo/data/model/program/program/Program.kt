/*
 * Gathers the detail data for one program: titles, description, genres, season and episode counts,
 * providers, upcoming broadcasts and premiere, participants, keywords, videos, images, ratings and
 * reviews, composing the other model classes in these packages.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.program

import androidx.annotation.Keep

import com.torlatra.app.details.detailsinfo.data.model.common.Image
import com.torlatra.app.details.detailsinfo.data.model.common.PersonParticipation
import com.torlatra.app.details.detailsinfo.data.model.common.PlayProgramProvider
import com.torlatra.app.details.detailsinfo.data.model.common.SlimBroadcast
import com.torlatra.app.details.detailsinfo.data.model.program.common.RatingProvider
import com.torlatra.app.details.detailsinfo.data.model.program.common.programreview.ProgramReview
import com.torlatra.app.details.detailsinfo.data.model.program.common.video.Video

/**
 * Only upcomingPremiere, programId, playProgramId, the three images, imdb, averageRating and
 * trailer are nullable; sectionPartner, the string id and every list are declared non-null, and
 * imdb and averageRating share the RatingProvider shape.
 */
@Keep
class Program(
    val originalTitle: String,
    val description: String,
    val genres: List<String>,
    val totalSeasons: Int,
    val totalEpisodes: Int,
    val seasonNumbers: List<Int>,
    val country: List<String>,
    val duration: Int,
    val bradeVik: List<PlayProgramProvider>,
    val upcomingBroadcasts: List<SlimBroadcast>,
    val sectionPartner: SectionPartner,
    val participants: List<PersonParticipation>,
    val keywords: List<Keyword>,
    val videos: List<Video>,
    val upcomingPremiere: PremiereShortInfo?,
    val id: String,
    val programId: Int?,
    val playProgramId: Int?,
    val slug: String,
    val title: String,
    val programType: String,
    val genreGroups: List<String>,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val squareImage: Image?,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
    val year: Int,
    val trailer: Video?,
    val reviews: List<ProgramReview>
)
