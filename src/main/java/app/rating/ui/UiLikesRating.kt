/*
 * UI copy of a likes rating; hasLiked defaults to null.
 */
package app.rating.ui

data class UiLikesRating(
    val rating: Int = 0,
    val providerId: Int = 0,
    val hasLiked: Int? = null,
)
