/*
 * Immutable module holding only a list of trailer cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleTrailerListV1(
    val trailers: List<TrailerCard>
)
