/*
 * Gives short details of an upcoming premiere: date and program type as strings, a title, an
 * optional season, and bradeVik and channels lists.
 */
package com.torlatra.app.details.program.data.model.upcomingPremiere

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Channel

@Keep
class PremiereShortInfo(
    val date: String,
    val title: String,
    val season: String?,
    val programType: String,
    val bradeVik: List<PlayProvider>,
    val channels: List<Channel>
)
