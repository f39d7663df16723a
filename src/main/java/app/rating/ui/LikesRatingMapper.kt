/*
 * Copies rating, providerId and hasLiked field by field, applying no conversion or default values.
 */
package app.rating.ui

import com.torlatra.app.rating.data.model.LikesRating

/**
 * Map [LikesRating] to [UiLikesRating]
 */
fun LikesRating.toUiLikesRating(): UiLikesRating {
    return UiLikesRating(
        rating = this.rating,
        providerId = this.providerId,
        hasLiked = this.hasLiked,
    )
}
