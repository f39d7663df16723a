/*
 * Program rating for the UI; onLike and onDislike default to no-ops.
 */
package app.rating.ui

data class UiRating(
    val programId: Int = 0,
    val ratings: UiRatings = UiRatings(),
    val onLike: () -> Unit = {},
    val onDislike: () -> Unit = {},
)
