/*
 * Wraps the text of one quote inside a ProgramReview.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.common.programreview

import androidx.annotation.Keep

@Keep
class ProgramReviewQuote(
    val text: String
)
