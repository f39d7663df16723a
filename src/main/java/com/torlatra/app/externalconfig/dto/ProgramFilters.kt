/*
 * Holds filter names, ordering names, filter values and presets as one immutable value.
 */
package com.torlatra.app.externalconfig.dto

data class ProgramFilters(
        val filters: List<String>,
        val orderBy: List<String>,
        val filterValues: FilterValues,
        val presets: Presets
)
