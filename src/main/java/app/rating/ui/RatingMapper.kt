package app.rating.ui

import com.torlatra.app.core.api.models.Program
import com.torlatra.app.rating.data.model.DislikesRating
import com.torlatra.app.rating.data.model.LikesRating
import com.torlatra.app.rating.data.model.RatingResult
import com.torlatra.app.rating.data.model.Ratings

/**
 * Map a list of [RatingResult] to a list of [UiRating]s. If the program is null, return an empty list. If the list is
 * empty, but the program exists, return a single entry with default ratings.
 */
fun List<RatingResult>.toUiRatingList(
    program: Program?,
    onLikeFnc: (RatingResult) -> () -> Unit,
    onDislikeFnc: (RatingResult) -> () -> Unit,
): List<UiRating> {
    // A null program always wins, giving an empty list even when results exist.
    val ratingsList: List<RatingResult> = when {
        program == null -> emptyList()
        // With no results, one placeholder entry is built: program id parsed to Int, likes
        // provider 1 and dislikes provider 2, both with zero counts. toInt throws if the id is not
        // numeric.
        this.isEmpty() -> listOf(
            RatingResult(
                // Program ID is a string, the rating result uses ints.
                program.id.toInt(),

                Ratings(
                    LikesRating(1, 0, 0),

                    DislikesRating(2, 0, 0),
                ),
            ),
        )

        else -> this
    }

    // Each result gets its own callbacks, built from that result.
    return ratingsList.map { it.toUiRating(onLikeFnc, onDislikeFnc) }
}

/**
 * Map a [RatingResult] to a [UiRating], using the likes/dislikes actions passed in.
 */
fun RatingResult.toUiRating(
    onLikeFnc: (RatingResult) -> () -> Unit,
    onDislikeFnc: (RatingResult) -> () -> Unit,
): UiRating {
    // The factories are called once here, so the returned lambdas are bound to this specific
    // result.
    return UiRating(
        programId = programId,
        ratings = ratings.toUiRatings(),
        onLike = onLikeFnc(this),
        onDislike = onDislikeFnc(this),
    )
}
