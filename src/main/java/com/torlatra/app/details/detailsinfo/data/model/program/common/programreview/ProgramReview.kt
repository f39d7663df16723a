/*
 * Holds one provider's review of a program, with name and logos, and the programId it belongs to.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.common.programreview

import androidx.annotation.Keep

import com.torlatra.app.details.detailsinfo.data.model.common.Logos

/**
 * The normalized rating and url may be null, and the quotes list may be empty.
 */
@Keep
class ProgramReview(
    val programId: Int,
    val normalizedRating: Float?,
    val url: String?,
    val providerName: String,
    val providerLogos: Logos,
    val quotes: List<ProgramReviewQuote>
)
