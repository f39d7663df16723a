/*
 * Converts a person's program card from the API into its UI form, converting providers, images,
 * ratings, trailer, reviews and genre groups with helper converters.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PersonProgramCard
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Neither callback factory is called here; both are passed on to toProgramReview and toUiGenre for
 * each element. Absent images, ratings and trailer stay null.
 */
fun PersonProgramCard.map(
    onReviewClickFnc: (ProgramReview) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit
): UiPersonProgramCard = UiPersonProgramCard(
    id = id,
    bradeVik = bradeVik.map { it.toUiPlayProvider() },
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
    genreGroupsList = genreGroupsList.map { it.toUiGenre(onGenreClickFcn) }
)
