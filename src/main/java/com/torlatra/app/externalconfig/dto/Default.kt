/*
 * Pairs two string lists, filters and orderBy, either of which may be empty.
 */
package com.torlatra.app.externalconfig.dto

data class Default(
    val filters: List<String>,
    val orderBy: List<String>
)
