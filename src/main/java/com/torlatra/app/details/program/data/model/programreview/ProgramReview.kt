/*
 * Models one provider's review of a program, with an optional rating and link, the provider's name
 * and logos, and quoted excerpts.
 */
package com.torlatra.app.details.program.data.model.programreview

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Logos

@Keep
class ProgramReview(
    val programId: Int,
    val normalizedRating: Float?,
    val url: String?,
    val providerName: String,
    val providerLogos: Logos,
    val quotes: List<ProgramReviewQuote>
)
