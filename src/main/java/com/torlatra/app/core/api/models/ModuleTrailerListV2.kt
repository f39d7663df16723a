/*
 * Same shape as the V1 trailer list, but holding video cards.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class ModuleTrailerListV2(
    val trailers: List<VideoCard>
)
