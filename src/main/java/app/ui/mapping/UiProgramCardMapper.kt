/*
 * Maps an API ProgramCard into the UI model ProgramCard2 in a single call. Lists are converted
 * item by item, and optional images, ratings and the trailer stay null when absent. Click and
 * favourite handlers come from caller-supplied factories, which receive this card's values and
 * return the lambda to store.
 */
package app.ui.mapping

import app.ui.model.ProgramCard2
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview

fun ProgramCard.toUiProgramCard(
    isProgramFavourite: (String) -> Boolean,
    onReviewClickFnc: (programReview: ProgramReview) -> () -> Unit,
    onGenreClickFcn: (genreId: String) -> () -> Unit,
    onProgramTypeClickFcn: (programTypeId: String) -> () -> Unit,
    onProgramClickFnc: (programCard: ProgramCard) -> () -> Unit,
    onProgramFavouriteFnc: (id: String, title: String, slug: String) -> () -> Unit
): ProgramCard2 {
    // Every factory runs now, during mapping, not on click; isFavourite is likewise read once
    // here, so a later favourite change needs the card to be mapped again.
    return ProgramCard2(
        bradeVik = bradeVik.map { it.toUiPlayProvider() },
        hasTrailer = hasTrailer,
        id = id,
        programId = programId,
        playProgramId = playProgramId,
        slug = slug,
        title = title,
        programType = programType,
        image = image?.toImageData(),
        portraitImage = portraitImage?.toImageData(),
        landscapeImage = landscapeImage?.toImageData(),
        squareImage = squareImage?.toImageData(),
        imdb = imdb?.toUiRating(),
        averageRating = averageRating?.toUiRating(),
        year = year,
        trailer = trailer?.toUiVideo(),
        reviews = reviews.map { it.toProgramReview(onReviewClickFnc) },
        genreGroupsList = genreGroupsList.map { it.toUiGenre(onGenreClickFcn) },
        onProgramTypeClick = onProgramTypeClickFcn(programType),
        isFavourite = isProgramFavourite(id),
        onClick = onProgramClickFnc(this),
        onFavourite = onProgramFavouriteFnc(id,slug,title),
    )
}
