/*
 * Holds a smaller premiere record: date, title, season, program type, providers and channels.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Kept through code shrinking, like Premiere.
 */
@Keep
data class PremiereShortInfo(
    val date: String,
    val title: String,
    val season: String?,
    val programType: String,
    val bradeVik: List<PlayProvider>,
    val channels: List<Channel>
)
