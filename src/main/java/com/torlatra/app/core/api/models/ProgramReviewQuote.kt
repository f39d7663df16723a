/*
 * Wraps the non-null text of a single review quote.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ProgramReviewQuote(
    val text: String
)
