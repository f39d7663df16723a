/*
 * Copies rating, providerId and hasDisliked one to one, with no conversion or defaults applied.
 */
package app.rating.ui

import com.torlatra.app.rating.data.model.DislikesRating

/**
 * Map [DislikesRating] to [UiDislikesRating]
 */
fun DislikesRating.toUiDislikesRating(): UiDislikesRating {
    return UiDislikesRating(
        rating = this.rating,
        providerId = this.providerId,
        hasDisliked = this.hasDisliked,
    )
}
