/*
 * A provider's review of one program, where the rating and url may be null but the quotes list is
 * required.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ProgramReview(
    val programId: Int,
    val normalizedRating: Float?,
    val url: String?,
    val providerName: String,
    val providerLogos: Logos,
    val quotes: List<ProgramReviewQuote>
)
