/*
 * Holds the programType and priceModel string lists that PlayPage nests as filterValues.
 */
package com.torlatra.app.externalconfig.dto

data class PlayPageFilterValues(
    val programType: List<String>,
    val priceModel: List<String>
)
