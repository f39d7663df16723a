/*
 * Holds a provider's logo and background values as plain strings.
 */
package com.torlatra.app.api.v2.models.vote

import androidx.annotation.Keep

@Keep
data class BettingProviderImage(
    val logo: String,
    val background: String
)
