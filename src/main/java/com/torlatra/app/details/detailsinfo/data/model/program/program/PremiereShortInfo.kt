/*
 * Summarizes a premiere with its date kept as a String, title, and program type.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.program

import androidx.annotation.Keep

import com.torlatra.app.details.detailsinfo.data.model.common.Channel
import com.torlatra.app.details.detailsinfo.data.model.common.PlayProvider

/**
 * The season is nullable, while the PlayProvider and Channel lists are non-null but may be empty.
 */
@Keep
class PremiereShortInfo(
    val date: String,
    val title: String,
    val season: String?,
    val programType: String,
    val bradeVik: List<PlayProvider>,
    val channels: List<Channel>
)
