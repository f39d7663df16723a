/*
 * Builds the program details screen model from the API Program, converting each nested part
 * (providers, broadcasts, partners, people, videos, images, ratings, reviews, genres) with its own
 * converter. Handlers arrive as factories that take an item and return its () -> Unit, so each one
 * is bound to its item here, once. Favourite state and the program, type and favourite handlers
 * are fixed at mapping time, so a changed favourite shows only after mapping again.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Genre and program-type clicks default to factories that return an empty lambda, so callers
 * without those destinations can omit them; every other handler must be supplied.
 */
fun Program.toUiProgramDetails(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit,
    getBroadcastReminderFnc: (String) -> Int,
    onBroadcastClickFnc: (String, String) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit = { _: String -> {} },
    onProgramTypeClickFcn: (String) -> () -> Unit = { _: String -> {} },
    onBroadcastRemindFnc: (String, Long, String, Long, String, String) -> (String) -> Unit,
    onDetailsSectionPartnerClickFnc: (DetailsSectionPartner) -> () -> Unit,
    onDetailsSectionPartnerImpressionFnc: (DetailsSectionPartner) -> () -> Unit,
    onReviewClickFnc: (ProgramReview) -> () -> Unit,
    isProgramFavourite: (String) -> Boolean,
    onProgramClickFnc: (Program) -> () -> Unit,
    onProgramFavouriteFnc: (String, String, String) -> () -> Unit,
): UiProgram = UiProgram(
    originalTitle = originalTitle,
    description = description,
    isDescriptionMissing = isDescriptionMissing,
    totalSeasons = totalSeasons,
    totalEpisodes = totalEpisodes,
    seasonNumbers = seasonNumbers,
    country = country,
    duration = duration,
    bradeVik = bradeVik.map {
        // Providers receive the click-out factory itself rather than a ready handler.
        it.toPlayProgramProvider(
            onClickoutFnc
        )
    },
    upcomingBroadcasts = upcomingBroadcasts.map {
        // Broadcast mapping gets the reminder lookup and both broadcast factories unchanged.
        it.toBroadcast(
            getBroadcastReminderFnc = getBroadcastReminderFnc,
            onBroadcastClickFnc = onBroadcastClickFnc,
            onBroadcastRemindFnc = onBroadcastRemindFnc,
        )
    },
    sectionPartner = sectionPartner?.toSectionPartnerUi(),
    detailsSectionPartner = detailsSectionPartner?.toDetailsSectionPartner(
        onDetailsSectionPartnerClickFnc = onDetailsSectionPartnerClickFnc,
        onDetailsSectionPartnerImpressionFnc = onDetailsSectionPartnerImpressionFnc
    ),
    participants = participants.map { it.toUiPersonParticipation() },
    keywords = keywords.map { it.map() },
    videos = videos.map { it.toUiVideo() },
    upcomingPremiere = upcomingPremiere?.toUiPremiereShortInfo(),
    sharingData = sharingData.toSharingData(),
    id = id,
    programId = programId,
    playProgramId = playProgramId,
    slug = slug,
    title = title,
    programType = programType,
    portraitImage = portraitImage?.toImageData(),
    landscapeImage = landscapeImage?.toImageData(),
    squareImage = squareImage?.toImageData(),
    imdb = imdb?.toUiRating(),
    averageRating = averageRating?.toUiRating(),
    year = year,
    trailer = trailer?.toUiVideo(),
    reviews = reviews.map { it.toProgramReview(onReviewClickFnc) },
    genreGroupsList = genreGroupsList.map {
        // Genre groups and plain genres go through the same toUiGenre with the same click factory,
        // so both lists lead to one genre handler.
        it.toUiGenre(
            onGenreClickFcn = onGenreClickFcn
        )
    },
    genresList = genresList.map {
        it.toUiGenre(
            onGenreClickFcn = onGenreClickFcn
        )
    },
    onProgramTypeClick = onProgramTypeClickFcn.invoke(programType),
    isFavourite = isProgramFavourite(id),
    onClick = onProgramClickFnc.invoke(this),
    onFavourite = onProgramFavouriteFnc(id, slug, title),
)
