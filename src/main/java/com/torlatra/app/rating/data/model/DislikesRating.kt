/*
 * Dislike rating for one provider; hasDisliked may be null.
 */
package com.torlatra.app.rating.data.model

import androidx.annotation.Keep

@Keep
data class DislikesRating (
    val providerId: Int,
    val rating: Int,
    val hasDisliked: Int?
)
