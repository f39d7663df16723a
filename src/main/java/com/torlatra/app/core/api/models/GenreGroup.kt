/*
 * Immutable value holding name, slug and plural text; @Keep blocks shrinker renaming.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class GenreGroup (
    val name: String,
    val slug: String,
    val plural: String,
)
