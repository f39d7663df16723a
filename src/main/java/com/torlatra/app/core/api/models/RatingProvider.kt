/*
 * A provider id with a non-null float rating and a link.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class RatingProvider(
    val id: String,
    val rating: Float,
    val link: String
)
