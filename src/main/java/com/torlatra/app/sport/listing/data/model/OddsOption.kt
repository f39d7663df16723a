/*
 * Pairs an odds option id with its Float value.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class OddsOption(
    val id: String,
    val value: Float
)
