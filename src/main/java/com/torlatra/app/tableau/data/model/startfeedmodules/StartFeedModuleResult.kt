/*
 * Pairs one start-feed module name with an integer priority.
 */
package com.torlatra.app.tableau.data.model.startfeedmodules

import androidx.annotation.Keep

@Keep
data class StartFeedModuleResult(
    val module: String,
    val priority: Int
)
