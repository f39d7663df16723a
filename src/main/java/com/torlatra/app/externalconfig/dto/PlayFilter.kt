/*
 * Describes a filter by name, type, ident, sort order and ad section; filterOptions and filters
 * default to empty lists when not passed.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class PlayFilter(
    val name: String,
    val type: String,
    val ident: String,
    val sortorder: Int,
    val adsection: String,
    val filterOptions: List<String> = emptyList(),
    val filters: List<com.torlatra.app.externalconfig.dto.Filter> = emptyList()
)
