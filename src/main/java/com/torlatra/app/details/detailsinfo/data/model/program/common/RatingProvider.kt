/*
 * Pairs a provider id with a Float rating and a link.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.common

import androidx.annotation.Keep

@Keep
class RatingProvider(
    val id: String,
    val rating: Float,
    val link: String
)
