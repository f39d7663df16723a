/*
 * Copies a rating provider's id, rating and link into RatingProvider2.
 */
package app.ui.mapping

import app.ui.model.RatingProvider2
import com.torlatra.app.core.api.models.RatingProvider

fun RatingProvider.toUiRating() = RatingProvider2(
    id = id,
    rating = rating,
    link = link
)
