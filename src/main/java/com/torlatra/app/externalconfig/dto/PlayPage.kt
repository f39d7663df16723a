/*
 * Combines filters and orderBy string lists with a nested PlayPageFilterValues object.
 */
package com.torlatra.app.externalconfig.dto

data class PlayPage(
    val filters: List<String>,
    val orderBy: List<String>,
    val filterValues: PlayPageFilterValues
)
