/*
 * Holds a list of Sport records in one results field.
 */
package com.torlatra.app.filters.sports.data.model

data class FilterSportsResponseDTO(
    val results: List<Sport>
)
