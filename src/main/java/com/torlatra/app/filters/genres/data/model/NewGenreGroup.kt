/*
 * Holds an id, a name and a slug; id defaults to 0 when omitted.
 */
package com.torlatra.app.filters.genres.data.model

data class NewGenreGroup(
    val id: Int = 0,
    val name: String,
    val slug: String
)
