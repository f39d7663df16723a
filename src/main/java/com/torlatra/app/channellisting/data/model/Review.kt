/*
 * Holds one provider's review of a program, with an optional normalised rating, an optional link
 * and quotes.
 */
package com.torlatra.app.channellisting.data.model

import androidx.annotation.Keep

@Keep
data class Review(
    val programId: Int,
    val normalizedRating: Double?,
    val url: String?,
    val providerName: String,
    val providerLogos: Images,
    val quotes: List<Quote>
)
