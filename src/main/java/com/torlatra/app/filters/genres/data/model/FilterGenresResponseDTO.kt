/*
 * Wraps a list of NewGenreGroup entries in a single results field.
 */
package com.torlatra.app.filters.genres.data.model

import com.torlatra.app.core.api.models.NewGenreGroup

data class FilterGenresResponseDTO(val results: List<NewGenreGroup>)
