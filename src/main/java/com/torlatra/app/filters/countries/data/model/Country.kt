/*
 * Key/value pair whose data-class equality compares both string fields.
 */
package com.torlatra.app.filters.countries.data.model

import androidx.annotation.Keep

@Keep
data class Country(
    val key: String,
    val value: String
)
