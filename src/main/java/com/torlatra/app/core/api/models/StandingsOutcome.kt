/*
 * Pairs an outcome name with its ColorSet, as referenced from StandingsTeam.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class StandingsOutcome(
    val name: String,
    val color: ColorSet,
)
