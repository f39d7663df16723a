/*
 * Holds a genre group's id, name and slug; id defaults to 0.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class NewGenreGroup(
    val id: Int = 0,
    val name: String,
    val slug: String,
)
