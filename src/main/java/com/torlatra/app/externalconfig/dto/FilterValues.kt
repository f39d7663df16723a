/*
 * Pairs two string lists, price models and program types.
 */
package com.torlatra.app.externalconfig.dto

data class FilterValues(val priceModel: List<String>, val programType: List<String>)
