/*
 * Pairs likes and dislikes; both default to zero-rating, null-flag instances.
 */
package app.rating.ui

data class UiRatings(
    val likes: UiLikesRating = UiLikesRating(),
    val dislikes: UiDislikesRating = UiDislikesRating(),
)
