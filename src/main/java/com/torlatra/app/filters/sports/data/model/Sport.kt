/*
 * Carries a sport's numeric id, name, url and prio value.
 */
package com.torlatra.app.filters.sports.data.model

data class Sport(
    val id: Int,
    val name: String,
    val url: String,
    val prio: Int
)
