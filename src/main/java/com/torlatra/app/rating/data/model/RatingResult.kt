/*
 * Pairs one programId with its like and dislike ratings.
 */
package com.torlatra.app.rating.data.model

import androidx.annotation.Keep

@Keep
data class RatingResult(val programId: Int, val ratings: Ratings)
