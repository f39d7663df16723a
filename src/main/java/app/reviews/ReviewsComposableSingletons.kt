/*
 * Keeps composable lambdas as object fields. The first renders ReviewsComposable for a given
 * review. The second builds two sample reviews and shows them in ReviewsSummary with a 3.5 overall
 * rating. The third places that sample inside a Surface.
 */
package app.reviews

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.ui.mapping.ProgramReview
import app.ui.mapping.UiProgramReviewQuote

object ReviewsComposableSingletons {
    val reviewsLambda1: @Composable (ProgramReview) -> Unit = { reviewSummary ->
        ReviewsComposable(reviewSummary)
    }

    /**
     * Both sample reviews and the trailing lambda passed to ReviewsSummary use empty handlers.
     */
    val reviewsLambda2: @Composable () -> Unit = {
        val reviewSummary1 = ProgramReview(
            programId = 1,
            normalizedRating = 2.1f,
            providerName = "provider",
            quotes = listOf(UiProgramReviewQuote("quote")),
            onClick = {}
        )

        val reviewSummary2 = ProgramReview(
            programId = 2,
            normalizedRating = 3.1f,
            providerName = "provider",
            quotes = listOf(UiProgramReviewQuote("wowowowo, such good movie")),
            onClick = {}
        )
        ReviewsSummary(listOf(reviewSummary1, reviewSummary2), 3.5f) {}
    }

    /**
     * Surface draws a Material background and sets the content colour behind the sample.
     */
    val reviewsLambda3: @Composable () -> Unit = {
        Surface {
            reviewsLambda2()
        }
    }
}
