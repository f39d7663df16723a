/*
 * UI copy of a dislikes rating; hasDisliked defaults to null.
 */
package app.rating.ui

data class UiDislikesRating(
    val rating: Int = 0,
    val providerId: Int = 0,
    val hasDisliked: Int? = null,
)
