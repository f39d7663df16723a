/*
 * Pairs a rating provider's id with a non-null Float rating and a link.
 */
package com.torlatra.app.details.program.data.model.ratingprovider

import androidx.annotation.Keep

@Keep
class RatingProvider(
    val id: String,
    val rating: Float,
    val link: String
)
