/*
 * Maps an API ProgramReview to ProgramReview2, converting provider logos to an image set and each
 * quote through toReviewQuote, in the same order.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.ProgramReviewQuote

/**
 * onClickFnc is called once here with the review as receiver, and its result is stored as onClick.
 */
public fun ProgramReview.toProgramReview(onClickFnc: ProgramReview.() -> () -> Unit): ProgramReview2 = ProgramReview2(
    programId = this@toProgramReview.programId,
    normalizedRating = this@toProgramReview.normalizedRating,
    url = this@toProgramReview.url,
    providerName = this@toProgramReview.providerName,
    providerLogos = this@toProgramReview.providerLogos.toImageSet(),
    quotes = this@toProgramReview.quotes.map(ProgramReviewQuote::toReviewQuote),
    onClick = onClickFnc()
)
