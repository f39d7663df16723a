/*
 * Wraps the list of module results as one response object.
 */
package com.torlatra.app.tableau.data.model.startfeedmodules

import androidx.annotation.Keep

@Keep
data class StartFeedModulesResponse(
    val results: List<StartFeedModuleResult>
)
