/*
 * Wraps a list of GenreGroup values in one immutable, shrink-protected object.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class GenreGroupList(
    val genreGroups: List<GenreGroup>,
)
