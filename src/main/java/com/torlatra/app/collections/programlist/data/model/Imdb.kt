/*
 * Immutable rating record whose rating is nullable, so callers must handle a missing score.
 */
package com.torlatra.app.collections.programlist.data.model

import androidx.annotation.Keep

@Keep
data class Imdb(
    val id: String,
    val rating: Double?,
    val link: String
)
