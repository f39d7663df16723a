/*
 * Holds the full details of one program as immutable values: text and numbers, lists of
 * broadcasts, participants, keywords, videos and reviews, and nested image, rating and premiere
 * objects. Nullable fields mark the parts that may be absent, while lists are never null. Nothing
 * checks that totalSeasons or totalEpisodes agree with seasonNumbers.
 */
package com.torlatra.app.details.program.data.model

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Image
import com.torlatra.app.details.program.data.model.keyword.Keyword
import com.torlatra.app.details.program.data.model.personparticipation.PersonParticipation
import com.torlatra.app.details.program.data.model.playprogramprovider.PlayProgramProvider
import com.torlatra.app.details.program.data.model.programreview.ProgramReview
import com.torlatra.app.details.program.data.model.ratingprovider.RatingProvider
import com.torlatra.app.details.program.data.model.sectionpartner.SectionPartner
import com.torlatra.app.details.program.data.model.slimbroadcast.SlimBroadcast
import com.torlatra.app.details.program.data.model.upcomingPremiere.PremiereShortInfo
import com.torlatra.app.details.program.data.model.video.Video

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
    val sectionPartner: SectionPartner?,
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
    val year: Int,
    val trailer: Video?,
    val reviews: List<ProgramReview>

)
