/*
 * Immutable name-and-slug pair, kept intact by @Keep during code shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Genre(
    val name: String,
    val slug: String,
)
