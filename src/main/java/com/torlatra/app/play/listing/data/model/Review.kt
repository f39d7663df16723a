/*
 * Pairs one provider's normalized rating for a program with the texts quoted from that provider.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class Review(
    val programId: Int,
    val normalizedRating: Float ,
    val providerName: String,
    val quotes: List<Text>
)
