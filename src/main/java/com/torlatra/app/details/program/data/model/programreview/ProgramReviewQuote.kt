/*
 * Wraps a single quoted review excerpt as its text.
 */
package com.torlatra.app.details.program.data.model.programreview

import androidx.annotation.Keep

@Keep
class ProgramReviewQuote(
    val text: String
)
