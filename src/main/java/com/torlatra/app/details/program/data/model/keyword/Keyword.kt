/*
 * Describes one named, typed keyword, and its id may be null.
 */
package com.torlatra.app.details.program.data.model.keyword

import androidx.annotation.Keep

@Keep
class Keyword(
    val id: Int?,
    val name: String,
    val slug: String,
    val type: String
)
