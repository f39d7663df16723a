/*
 * Builds UiRatings by running the likes and dislikes parts through their own mappers.
 */
package app.rating.ui

import com.torlatra.app.rating.data.model.Ratings

/**
 * Map [Ratings] to [UiRatings]
 */
fun Ratings.toUiRatings(): UiRatings {
    return UiRatings(
        likes = this.likes.toUiLikesRating(),
        dislikes = this.dislikes.toUiDislikesRating(),
    )
}
