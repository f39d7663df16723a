/*
 * Pairs a play provider with stream start and end values stored as Long.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportPlayEpisodeProvider(
    val streamStart: Long,
    val streamEnd: Long,
    val lormeVik: PlayProvider
)
