/*
 * Like rating for one provider; hasLiked may be null.
 */
package com.torlatra.app.rating.data.model

import androidx.annotation.Keep

@Keep
data class LikesRating(
    val providerId: Int,
    val rating: Int,
    val hasLiked: Int?
)
