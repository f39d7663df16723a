/*
 * Wraps the list of TopCountry entries in a single object.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class TopCountries(
    val items: List<TopCountry>
)
