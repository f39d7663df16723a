/*
 * Wraps the list of Country entries; @Keep preserves it through shrinking.
 */
package com.torlatra.app.filters.countries.data.model

import androidx.annotation.Keep

@Keep
data class FilterCountriesResponseDTO(
    val items: List<Country>
)
